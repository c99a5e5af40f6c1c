// Stand-in for SupporterManager of the PDA barcode scanner library (cn.guanmai.scanner), which talks
// to the scanner device. Here there is no device: a run or test makes the scanner read a text with
// SupporterManager.scan(text), on the main thread, which hands it to the listener of every manager
// not yet recycled.
package cn.guanmai.scanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SupporterManager<T extends Context> {
    private static final List<SupporterManager<?>> active = new ArrayList<>();

    private final IScanListener listener;

    public SupporterManager(T context, IScanListener listener) {
        this.listener = listener;
        active.add(this);
    }

    public void recycle() {
        active.remove(this);
    }

    public static void scan(String text) {
        for (SupporterManager<?> manager : new ArrayList<>(active)) {
            manager.listener.onScannerResultChange(text);
        }
    }

    public interface IScanListener {
        void onScannerResultChange(String result);

        void onScannerInitFail();

        void onScannerServiceDisconnected();

        void onScannerServiceConnected();
    }
}
