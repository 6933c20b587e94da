package app.article.ui;

/**
 * Implemented by FeedRetryHandler and held by NoConnectionFragment as retryCallback.
 */
public interface RetryCallback {
    // Same name as the swipe-refresh listener method, so one implementation serves both.
    void onRefresh();
}
