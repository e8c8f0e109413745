/*
 * Output callback the client uses to hand back text lines, blank lines and raw byte ranges.
 */
package oracle.ifs.utilities.commandline;

import java.io.IOException;

import oracle.ifs.protocols.common.IfsProtocolClientCallback;

public interface CommandlineUtilityWriterCallback extends IfsProtocolClientCallback
{

    public abstract void println(String line);

    public abstract void println();

    public abstract void write(byte b[], int off, int len)
            throws IOException;
}
