/*
 * Runnable that calls a() on each listener in the registry's f list. Because the list is a
 * CopyOnWriteArrayList, the loop runs over a snapshot taken when it starts.
 */
package app.lifecycle;

import com.ironsource.lifecycle.c_2;
import com.ironsource.lifecycle.d_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundDispatcher implements Runnable {
    public final d_2 registry;

    public BackgroundDispatcher(d_2 registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        for (c_2 listener : (CopyOnWriteArrayList<c_2>) registry.f) {
            listener.a();
        }
    }
}
