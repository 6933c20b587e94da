/*
 * Carries the article screen's arguments and rebuilds them from a navigation Bundle.
 */
package app.article.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import daltania.model.Article;

/**
 * The article screen's navigation arguments, read from the keys NavigateToArticle writes.
 */
public final class ArticleArgs implements NavArgs {
    public final Article article;
    public final String sourceId;
    public final boolean offline;

    public ArticleArgs(Article article, String sourceId, boolean offline) {
        this.article = article;
        this.sourceId = sourceId;
        this.offline = offline;
    }

    public static ArticleArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets getSerializable resolve the app's Article class when the
        // bundle is unparcelled.
        bundle.setClassLoader(ArticleArgs.class.getClassLoader());
        // A missing external key yields false; missing article or source keys yield null.
        return new ArticleArgs((Article) bundle.getSerializable("article"), bundle.getString("source"), bundle.getBoolean("external"));
    }
}
