package daltania.model

import kotlinx.serialization.Serializable

/**
 * The downloaded config, kept as conf229.json. default maps a region key to the domains labelled
 * with the locale's code; sources, when not empty, replaces the built-in list of domains. Either
 * key may be missing and then decodes as null.
 */
@Serializable
data class Conf(
    val default: Map<String, Set<String>>? = null,
    val sources: List<String>? = null
)
