package daltania.model

import kotlinx.serialization.Serializable

/**
 * One feed entry. Every key may be missing from input and then decodes as null; the navigation
 * graph hands it from the feed to the article screen, hence java.io.Serializable.
 */
@Serializable
data class Article(
    val title: String? = null,
    val link: String? = null,
    val domain: String? = null,
    val image: String? = null,
    val file: String? = null,
    val time: Long? = null
) : java.io.Serializable
