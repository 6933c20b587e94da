/*
 * Keeps the article body and loading flag across configuration changes. Loaders run in
 * coroutineContext, so a thrown error becomes a FALSE loading value instead of a crash.
 */
package app.article.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The article's HTML body and its loading state: TRUE before a load, FALSE when it fails.
 */
public final class ArticleViewModel extends ViewModel {
    public final MutableLiveData<String> articleData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    // Loads run on the IO dispatcher; a failed load posts FALSE.
    public final CoroutineContext coroutineContext = Dispatchers.getIO().plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
        // postValue is used because the handler runs on an IO thread, where setValue is not
        // allowed.
        loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }));
}
