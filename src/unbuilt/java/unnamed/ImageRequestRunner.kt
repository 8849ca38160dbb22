/*
 * Sends image requests through a registry of interceptors, mappers, keyers, fetcher factories and
 * decoder factories. The constructor links callback objects back to the runner. It then fills a
 * ComponentRegistryBuilder, choosing some entries from extras in options.defaults and from the
 * platform version, and adds an EngineInterceptor after the builder's existing interceptors.
 * executeRequest picks a request delegate from the target and lifecycle, and fills in the size
 * resolver, scale and precision where the request left them undefined. It then runs an
 * InterceptorChain on the request's interceptor dispatcher and reports the outcome to the target.
 * execute calls it with type 1.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import coil3.request.NullRequestDataException
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class ImageRequestRunner(
    @JvmField val options: ImageLoaderOptions,
) {
    // Looked up by name through an AtomicIntegerFieldUpdater.
    @Volatile
    @JvmField
    var e: Int = 0

    /**
     * SupervisorJob keeps one child's failure from cancelling the others. The handler ignores any
     * uncaught failure of a child coroutine.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    @JvmField
    val requestService: ServiceCallback

    @JvmField
    val components: ComponentRegistry

    init {
        val callbacks = LoaderCallbacks()
        // The callbacks reach the runner only through a WeakReference, so they alone do not keep
        // it reachable.
        callbacks.loaderRef = WeakReference(this)
        callbacks.componentCallback = ComponentCallback(callbacks, this)
        callbacks.networkCallback = NetworkCallback(callbacks)
        requestService = ServiceCallback(this)

        val registryBuilder = ComponentRegistryBuilder(options.components)
        val interceptors = registryBuilder.interceptors
        val fetcherFactories = registryBuilder.fetcherFactories
        val keyers = registryBuilder.keyers
        val decoderFactories = registryBuilder.decoderFactories
        val defaults = options.defaults
        // The service-loader factories are added unless the extra is explicitly false; a missing
        // extra counts as true.
        if ((defaults.extras.map[ServiceLoaderExtras.enabled] ?: true) as Boolean) {
            fetcherFactories.add(ServiceComponentProvider(14))
            decoderFactories.add(ServiceComponentProvider(15))
        }
        registryBuilder.addMapper(SourceMapper(0), Uri::class)
        registryBuilder.addMapper(SourceMapper(3), Int::class)
        keyers.add(Pair(Requester(0), ImageDecoderHolder::class))
        registryBuilder.addFetcherFactory(FetcherFactory(0), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(4), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(9), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(6), Drawable::class)

        // Parallelism defaults to 4 and may be any Number. Both decoder factories below share the
        // one DecodeSemaphore built from it.
        val parallelism = ((defaults.extras.map[DecoderExtras.parallelism] ?: 4) as Number).toInt()
        val semaphore = DecodeSemaphore(parallelism)
        // The platform decoder factory is added only on API 29 or higher, when
        // platformDecoderEnabled is not false and decodePolicy is DEFAULT. In that case it is
        // added before the bitmap decoder factory.
        if (Build.VERSION.SDK_INT >= 29) {
            if ((defaults.extras.map[DecoderExtras.platformDecoderEnabled] ?: true) as Boolean) {
                val policy = (defaults.extras.map[DecoderExtras.decodePolicy] ?: DecodePolicy.DEFAULT) as DecodePolicy
                if (policy == DecodePolicy.DEFAULT) {
                    decoderFactories.add(DecoderFactoryProvider(PlatformDecoderFactory(semaphore), 1))
                }
            }
        }
        val decodePolicy = (defaults.extras.map[DecoderExtras.decodePolicy] ?: DecodePolicy.DEFAULT) as DecodePolicy
        // The bitmap decoder factory is added on every API level and with every decode policy.
        decoderFactories.add(DecoderFactoryProvider(BitmapDecoderFactory(semaphore, decodePolicy), 1))

        registryBuilder.addMapper(SourceMapper(1), File::class)
        registryBuilder.addFetcherFactory(FetcherFactory(8), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(3), ByteBuffer::class)
        registryBuilder.addMapper(SourceMapper(4), String::class)
        registryBuilder.addMapper(SourceMapper(2), SourceReference::class)
        keyers.add(Pair(Requester(1), ImageDecoderHolder::class))
        keyers.add(Pair(Requester(2), ImageDecoderHolder::class))
        registryBuilder.addFetcherFactory(FetcherFactory(7), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(2), ByteArray::class)
        registryBuilder.addFetcherFactory(FetcherFactory(5), ImageDecoderHolder::class)
        registryBuilder.addFetcherFactory(FetcherFactory(1), Bitmap::class)
        interceptors.add(EngineInterceptor(this, callbacks, requestService))

        this.components = ComponentRegistry(
            interceptors.toImmutableList(),
            registryBuilder.mappers.toImmutableList(),
            keyers.toImmutableList(),
            fetcherFactories.toImmutableList(),
            decoderFactories.toImmutableList(),
        )
    }

    /**
     * Reads options.memoryCache on each access, so the result can be null.
     */
    val memoryCache: MemoryCache?
        get() = options.memoryCache.value as MemoryCache?

    /**
     * Runs [initialRequest]. With [REQUEST_TYPE_ENQUEUE] a lifecycle is looked up when none is
     * given and the request waits until it is started; any other type runs right away.
     */
    suspend fun executeRequest(initialRequest: ImageRequest, requestType: Int): ImageResult {
        val job = coroutineContext.job
        val findLifecycle = requestType == REQUEST_TYPE_ENQUEUE
        val imageLoader = requestService.owner as ImageRequestRunner
        val initialTarget = initialRequest.target
        val requestDelegate: RequestDelegate
        // A ViewTarget always gets a ViewTargetRequestDelegate, with its lifecycle taken from the
        // extras or else from findLifecycle, whatever the request type. Other targets look a
        // lifecycle up only for ENQUEUE and fall back to BaseRequestDelegate when there is none.
        if (initialTarget is ViewTarget) {
            val lifecycle = initialRequest.getExtra(RequestExtras.lifecycle) as Lifecycle?
                ?: ServiceCallback.findLifecycle(initialRequest)
            requestDelegate = ViewTargetRequestDelegate(imageLoader, initialRequest, initialTarget, lifecycle, job)
        } else {
            var lifecycle = initialRequest.getExtra(RequestExtras.lifecycle) as Lifecycle?
            if (lifecycle == null) {
                lifecycle = if (findLifecycle) ServiceCallback.findLifecycle(initialRequest) else null
            }
            requestDelegate = if (lifecycle != null) {
                LifecycleRequestDelegate(lifecycle, job)
            } else {
                BaseRequestDelegate(job)
            }
        }
        requestDelegate.assertActive()

        val builder = ImageRequest.newBuilder(initialRequest)
        val target = initialRequest.target
        builder.defaults = imageLoader.options.defaults
        val defined = initialRequest.defined
        val definedSizeResolver = defined.sizeResolver
        val sizeResolver: SizeResolver
        // With no size resolver defined, a non-view target, or an ImageView with scale type CENTER
        // or MATRIX, loads at ORIGINAL size. Any other view target is measured; for example, a
        // FIT_CENTER ImageView gets ViewSizeResolver(view).
        if (definedSizeResolver == null) {
            sizeResolver = if (target is ViewTarget) {
                val view = target.view
                val scaleType = (view as? ImageView)?.scaleType
                if (view is ImageView &&
                    (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX)
                ) {
                    SizeResolver.ORIGINAL
                } else {
                    ViewSizeResolver(view)
                }
            } else {
                SizeResolver.ORIGINAL
            }
            builder.sizeResolver = sizeResolver
        } else {
            sizeResolver = definedSizeResolver
        }

        if (defined.scale == null) {
            val imageView = (target as? ViewTarget)?.view as? ImageView
            // An ImageView target supplies its own scale; any other target keeps the request's
            // scale.
            builder.scale = if (imageView != null) imageView.scale else initialRequest.scale
        }

        if (defined.precision == null) {
            var precision = Precision.INEXACT
            // Any defined resolver, even ORIGINAL, enters this check. A ViewSizeResolver measuring
            // the same ImageView that the ViewTarget shows stays INEXACT. A non-ImageView view, a
            // different view, or any other resolver becomes EXACT. An undefined resolver that
            // resolved to ORIGINAL stays INEXACT.
            if (definedSizeResolver != null || sizeResolver != SizeResolver.ORIGINAL) {
                if (target is ViewTarget && sizeResolver is ViewSizeResolver) {
                    if (target.view !is ImageView || target.view !== sizeResolver.view) {
                        precision = Precision.EXACT
                    }
                } else {
                    precision = Precision.EXACT
                }
            }
            builder.precision = precision
        }

        val request = builder.build()
        val eventListener = EventListener.NONE
        val result: ImageResult
        try {
            // Null data is thrown here so that the catch below turns it into an error result like
            // any other failure.
            if (request.data == NullRequestData) {
                throw NullRequestDataException("The request's data is null.")
            }
            requestDelegate.start()
            // Only ENQUEUE waits for the delegate to be started; type 1 from execute goes on at
            // once.
            if (requestType == REQUEST_TYPE_ENQUEUE) {
                requestDelegate.awaitStarted()
            }

            val requestTarget = request.target
            if (requestTarget != null) {
                Objects.requireNonNull(request.placeholderFactory)
                requestTarget.onStart(null)
            }

            // The size is resolved on the calling context, before the switch to the interceptor
            // dispatcher.
            val size = request.sizeResolver.size()
            result = withContext(request.interceptorDispatcher) {
                InterceptorChain(request, this@ImageRequestRunner, size, eventListener).proceed()
            }

            // A result that is neither a SuccessResult nor an ErrorResult reaches no target
            // callback.
            when (result) {
                is SuccessResult -> {
                    val successTarget = request.target
                    if (successTarget !is ViewTarget) {
                        successTarget?.onSuccess(result.image)
                    } else {
                        Objects.requireNonNull(result.request.getExtra(RequestExtras.transitionFactory) as TransitionFactory?)
                        successTarget.onSuccess(result.image)
                    }
                }
                is ErrorResult -> onError(result, request.target, eventListener)
            }
        } catch (throwable: Throwable) {
            try {
                // Cancellation is rethrown rather than reported as an error, but the finally still
                // completes the delegate. Every other failure becomes an ErrorResult for the
                // target.
                if (throwable is CancellationException) {
                    throw throwable
                }
                val failure = errorResult(request, throwable)
                onError(failure, request.target, eventListener)
                return failure
            } finally {
                requestDelegate.complete()
            }
        }
        // The normal path completes the delegate here, while the catch path completes it in its
        // finally, so either way it is completed once.
        requestDelegate.complete()
        return result
    }

    suspend fun execute(request: ImageRequest): ImageResult {
        // A request with no view target, no ViewSizeResolver and no lifecycle extra runs directly
        // in the caller's coroutine. Otherwise it runs inside coroutineScope, so executeRequest
        // sees a child job of the caller.
        if (request.target !is ViewTarget &&
            request.sizeResolver !is ViewSizeResolver &&
            (request.getExtra(RequestExtras.lifecycle) as Lifecycle?) == null
        ) {
            return executeRequest(request, 1)
        }
        return coroutineScope { executeRequest(request, 1) }
    }

    /**
     * Error results reach the target the same way success does in executeRequest, with the same
     * transition-factory requirement for a ViewTarget.
     */
    fun onError(result: ErrorResult, target: ImageTarget?, eventListener: EventListener) {
        val request = result.request
        val image = result.image
        if (target !is ViewTarget) {
            target?.onError(image)
        } else {
            Objects.requireNonNull(request.getExtra(RequestExtras.transitionFactory) as TransitionFactory?)
            target.onError(image)
        }
    }

    companion object {
        /**
         * The request type for which executeRequest looks up a lifecycle for non-view targets and
         * waits for awaitStarted.
         */
        const val REQUEST_TYPE_ENQUEUE = 0

        init {
            AtomicIntegerFieldUpdater.newUpdater(ImageRequestRunner::class.java, "e")
        }
    }
}
