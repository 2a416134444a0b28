/*
 * a_2 implementation with two modes chosen by an int. Mode 0 returns the resource unchanged. Any
 * other mode takes a ByteBuffer from the wrapped value and returns its bytes wrapped in e0_2.
 */
package vl;

import hl.j_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import jl.w_2;

import ql.e0_2;

import app.media.g;

public final class c_2 implements a_2 {
    /**
     * Shared pass-through instance for mode 0.
     */
    public static final c_2 b = new c_2(0);
    // 0 passes the resource through; any other value copies the GIF data into bytes.
    public final int a;

    public c_2(int i) {
        a = i;
    }

    @Override
    public final w_2 l(w_2 resource, j_2 options) {
        switch (a) {
            case 0:
                return resource;
            default: {
                ByteBuffer copy = ((g) ((ul.b_2) resource.get()).a.b).a.d.asReadOnlyBuffer();
                byte[] bArrayArray;
                // A backing array is exposed only for a writable, heap-backed buffer; a read-only
                // view gives null here and takes the copying path.
                dm.b_2 arrayView = copy.isReadOnly() || !copy.hasArray() ? null : new dm.b_2(copy.array(), copy.arrayOffset(), copy.limit());
                if (arrayView == null || arrayView.b != 0 || arrayView.c != arrayView.a.length) {
                    ByteBuffer byteBufferAsReadOnlyBuffer = copy.asReadOnlyBuffer();
                    byte[] bArr = new byte[byteBufferAsReadOnlyBuffer.limit()];
                    ((Buffer) byteBufferAsReadOnlyBuffer).position(0);
                    byteBufferAsReadOnlyBuffer.get(bArr);
                    bArrayArray = bArr;
                } else {
                    bArrayArray = copy.array();
                }
                return new e0_2(bArrayArray);
            }
        }
    }
}
