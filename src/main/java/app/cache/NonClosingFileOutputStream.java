/*
 * Lets code that closes the stream it writes to, such as a try-with-resources block, write into a
 * FileOutputStream that stays open afterwards. Writes and flush go straight to the wrapped stream,
 * and whoever created that stream remains responsible for closing it.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Forwards writes to a {@link FileOutputStream} but ignores {@link #close()}.
 */
public final class NonClosingFileOutputStream extends OutputStream {
    public final FileOutputStream stream;

    public NonClosingFileOutputStream(FileOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void write(int i) throws IOException {
        this.stream.write(i);
    }

    /**
     * A null array is rejected with the named parameter before it reaches the file stream.
     */
    @Override
    public final void write(byte[] bArr) throws IOException {
        Intrinsics.checkNotNullParameter(bArr, "b");
        this.stream.write(bArr);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        this.stream.write(bArr, i, i2);
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }
}
