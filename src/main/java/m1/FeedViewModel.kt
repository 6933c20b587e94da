/*
 * State holder for a feed screen that survives configuration changes; loader coroutines start in
 * dispatcher so their errors reach its handler.
 */
package m1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import daltania.model.Feed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Holds one source's feed. loading is TRUE while a load runs and FALSE when it fails (read as
 * "no connection"); the loader has no try/catch, so a failure reaches the dispatcher's handler.
 */
class FeedViewModel : ViewModel() {
	@JvmField val feed = MutableLiveData<Feed>()
	@JvmField val loading = MutableLiveData<Boolean>()
	/**
	 * The handler runs on an IO thread, so it uses postValue; feed keeps its last value after a
	 * failure.
	 */
	@JvmField val dispatcher: CoroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, _ -> loading.postValue(false) }
}
