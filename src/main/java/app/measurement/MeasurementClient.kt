/*
 * Wraps the platform attribution-measurement service in suspend functions. Each call hands the
 * manager an inline executor and a callback built from the coroutine's continuation, then suspends
 * until that callback fires. The three deletion methods each call a helper that throws
 * NullPointerException, so they end with that exception instead of completing.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient {

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(triggerSource: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementClient(context: Context) : MeasurementClient() {

        // The type is declared non-null, so construction throws if the platform has no such
        // service. The NewApi check is suppressed, so callers must confirm the API level
        // themselves.
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // The inline executor runs the status callback on whatever thread the manager delivers it,
        // and the suspended result is the status Int passed to that callback.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(Executor { it.run() }, q4.f.d(cont))
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(attributionSource, inputEvent, Executor { it.run() }, q4.f.d(cont))
            }
        }

        override suspend fun registerTrigger(triggerSource: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(triggerSource, Executor { it.run() }, q4.f.d(cont))
            }
        }

        // Never completes normally. The helper throws inside the suspend block, and the
        // NullPointerException propagates to the caller.
        suspend fun deleteByRequest(param: DeletionRequestParams) {
            suspendCancellableCoroutine<Any> { newDeletionRequest() }
        }

        suspend fun deleteByRecord(record: DeletionRecord) {
            suspendCancellableCoroutine<Any> { failDeletionByRecord() }
        }

        suspend fun deleteByFilter(filter: DeletionFilter) {
            suspendCancellableCoroutine<Any> { failDeletionByFilter() }
        }

        companion object {
            // Always throws.
            @JvmStatic
            fun newDeletionRequest(): Nothing {
                // The builder is created and dropped before the throw.
                DeletionRequest.Builder()
                throw NullPointerException()
            }

            // Always throws.
            @JvmStatic
            fun failDeletionByRecord(): Nothing {
                throw NullPointerException()
            }

            // Always throws.
            @JvmStatic
            fun failDeletionByFilter(): Nothing {
                throw NullPointerException()
            }
        }
    }
}
