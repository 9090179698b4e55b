/*
 * Immutable event whose single flag is fixed at construction and tells subscribers, through
 * isDismiss(), whether to close.
 */
package com.mibelix.missyou.events;

/**
 * Posted when the order tab's filter popup should close.
 */
public class DissMissPopWindowEvent {
    private boolean isDismiss;

    public DissMissPopWindowEvent(boolean isDismiss) {
        this.isDismiss = isDismiss;
    }

    public boolean isDismiss() {
        return isDismiss;
    }
}
