/*
 * A Lazy delegate that builds its ViewModel on first read from the store and factory producers,
 * then caches it. Both producers run only while nothing is cached.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    /**
     * The key matches the form ViewModelProvider.get(Class) uses, so both calls share one
     * instance; a class without a canonical name fails requireNotNull.
     */
    override val value: VM
        get() = cached ?: factoryProducer.invoke().let { factory ->
            ViewModelProvider(
                storeProducer.invoke(),
                factory
            ).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModelClass.java.canonicalName.let { canonicalName ->
                requireNotNull(canonicalName) { "Local and anonymous classes can not be ViewModels" }
            }, viewModelClass.java)
        }.also {
            cached = it
        }

    override fun isInitialized() = cached != null
}
