/*
 * Holds a context and a receiver as untyped values so that unregister can cast them back and
 * detach the receiver at most once. One constructor builds a BillingReceiver bound to this holder
 * and a listener, and the other stores two Handle values as given.
 */
package app.billing2

import android.content.Context
import com.google.android.gms.internal.play_billing.zzb
import billing.BillingListener
import billing.BillingReceiver
import core.Handle

class BroadcastReceiverHolder  {
    var context: Any
    var receiver: Any
    constructor(context: Context, listener: BillingListener){
        this.context = context
        this.receiver = BillingReceiver(this, listener)
    }

    fun unregister(){
        val realContext = context as Context
        val realReceiver = (receiver as BillingReceiver)
        // Only a receiver flagged as registered is detached, and clearing the flag afterwards
        // sends any later call to the else branch.
        if(realReceiver.isRegistered){
            realContext.unregisterReceiver(realReceiver.holder.receiver as BillingReceiver)
            realReceiver.isRegistered = false
        }
        else zzb.zzo("BillingBroadcastManager", "Receiver is not registered.")

    }

    constructor(context:Handle, receiver:Handle){
        this.context =  context
        this.receiver = receiver
    }
}
