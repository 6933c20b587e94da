/*
 * Base holder for one article row. The constructor looks up the title, domain and time views,
 * scales the title from App.repository.ratio, and routes row clicks through FeedClickListener kind
 * 0 back to onClicked. bind fills the three texts for whatever article the adapter passes in, and
 * subclasses extend bind to add an image. A click turns the row's adapter position into an article
 * through FeedAdapter.toItemIndex and calls openArticle, which navigates to the article screen and
 * then logs a select_content analytics event.
 */
package app.feed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import daltania.App;
import daltania.R;
import daltania.model.Article;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.Navigation;

import androidx.recyclerview.widget.RecyclerView;

import app.article.ui.NavigateToArticle;


/**
 * Container of article view.
 */
public abstract class ArticleHolder extends RecyclerView.ViewHolder {
    public final FeedAdapter adapter;
    public final TextView domainText;
    public final TextView titleText;
    public final TextView timeText;

    public ArticleHolder(FeedAdapter feedAdapter, View view) {
        super(view);
        this.adapter = feedAdapter;
        View findViewById = view.findViewById(R.id.title);
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.domain);
        this.domainText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.time);
        this.timeText = (TextView) findViewById3;
        SharedPreferences sharedPreferences = App.preferences;
        // The title size in sp is the repository ratio plus 5, so a ratio of 12 gives 17 sp; it is
        // set only here, when the holder is created.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.repository.ratio + 5.0f);
        view.setOnClickListener(new FeedClickListener(0, this, feedAdapter));
    }

    static void onClicked(ArticleHolder articleHolder, FeedAdapter feedAdapter, View view) {
        // The body runs at most once: it is skipped when the holder has no adapter position (-1),
        // and after one pass the update sets position to -1.
        for (int position = articleHolder.getAdapterPosition(); position != -1; position = -1) {
            try {
                articleHolder.openArticle((Article) feedAdapter.getItems().get(FeedAdapter.toItemIndex(articleHolder.getAdapterPosition())));
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("FeedAdapter", message);
                }
            }
        }
    }

    public void bind(Article article) {
        CharSequence domain = article.getDomain();
        if (domain == null) {
            // Articles without a domain show the adapter's source string instead.
            domain = this.adapter.source;
        }
        this.domainText.setText(domain);
        long currentTimeMillis = System.currentTimeMillis();
        Long time = article.getTime();
        CharSequence charSequence = null;
        // Only times within the last two days get a relative label.
        if (!(time == null || time.longValue() == 0 || currentTimeMillis - time.longValue() > 172800000L)) {
            charSequence = DateUtils.getRelativeTimeSpanString(time.longValue(), currentTimeMillis, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        }
        // A null label clears a time left over from the article this recycled view showed before;
        // a time in the future also gets a label, since its age comes out negative.
        this.timeText.setText(charSequence);
        this.titleText.setText(article.getTitle());
    }

    public final void openArticle(Article article) {
        FeedAdapter feedAdapter = this.adapter;
        // Navigation happens before logging, so if navigate throws, no event is logged and
        // onClicked logs the exception.
        NavigateToArticle navigateToArticle = new NavigateToArticle(article, feedAdapter.source, feedAdapter.readerMode);
        Navigation.findNavController(this.itemView).navigate(navigateToArticle);
        FirebaseAnalytics firebaseAnalytics = feedAdapter.analytics;
        Bundle bundle = new Bundle();
        String link = article.getLink();
        String str = "";
        if (link == null) {
            link = str;
        } else if (link.length() >= 100) {
            link = link.substring(0, 99);
        }
        bundle.putString("item_id", link);
        bundle.putString("content_type", "article");
        firebaseAnalytics.logEvent("select_content", bundle);
    }
}
