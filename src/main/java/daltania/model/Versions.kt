/*
 * Nullable fields lack defaults, so default decoding requires every key present.
 */
package daltania.model

import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val optional: Int?,
    val minimum: Int?,
    val bad: List<Int>?
)
