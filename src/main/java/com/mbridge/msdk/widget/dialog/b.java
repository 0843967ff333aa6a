/*
 * Declares four void methods that take no parameters.
 */
package com.mbridge.msdk.widget.dialog;

public interface b {
    void a();

    void b();

    void c();

    void d();
}
