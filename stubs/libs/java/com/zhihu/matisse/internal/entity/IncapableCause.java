// Stand-in for the image picker com.zhihu.matisse, which is not served here.
package com.zhihu.matisse.internal.entity;

/** Why an item may not be picked; the message is shown to the user. */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
