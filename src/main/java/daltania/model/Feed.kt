/*
 * Serializable feed; only articles must appear in input, others default to null.
 */
package daltania.model

import kotlinx.serialization.Serializable

@Serializable
data class Feed(
    val articles: List<Article>,             // required
    val versions: Map<String, Versions>? = null,
    val external: Boolean? = null
)
