/*
 * Keeps log lines in a concurrent queue and copies them out to two writers, in chunks the size of
 * a caller-supplied char array. writeTo reads the queue without removing anything and fills the
 * array line by line. It writes the array to both writers each time it is full, writes the
 * remainder at the end, and flushes both. Write and flush errors are swallowed per writer, so one
 * failing writer does not stop the other.
 */
package logging;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogBuffer implements Iterable<String> {

    //缓存队列，自动处理并发 push pop
    public ConcurrentLinkedQueue<String> queue = null;

    //Buffer 当前尺寸
    public AtomicInteger size = null;

    //构造函数
    public LogBuffer() {
        this.queue = new ConcurrentLinkedQueue<>();
        this.size = new AtomicInteger(0);
    }

    //借助 buffer 将队列内容分块写入前两个 Writer，最后 flush
    public final void writeTo(Writer[] sinks, final char[] buffer) {

        //检查 buffer 是否正确
        if (buffer == null || buffer.length == 0) {
            return;
        }

        //检查下 Sinks 是否正确
        if (sinks.length < 2) {
            return;
        }
        Writer out = sinks[0];
        Writer out2 = sinks[1];

        final int bufferLength = buffer.length;
        int num = bufferLength;
        int to = 0;
        // Iterating this queue is weakly consistent, so lines added during the copy may or may not
        // be written; all lines stay in the queue afterwards.
        for (String line : this.queue) {
            int from = 0;
            int linelen = line.length();
            while (linelen > 0) {
                // Strictly greater means a line that exactly fills the free space takes the else
                // branch, so the full buffer is written at once. Example with a 4-char buffer and
                // lines "abc", "de": "abc" leaves 1 free slot, "d" fills it and "abcd" is written,
                // then "e" waits for the final partial write.
                if (num > linelen) {
                    line.getChars(from, from + linelen, buffer, to);
                    to += linelen;
                    num -= linelen;
                    break;

                } else {
                    line.getChars(from, from + num, buffer, to);
                    from += num;
                    to += num;
                    linelen -= num;
                    num = 0;
                }
                if (num == 0) {
                    if (out != null) {
                        try {
                            out.write(buffer, 0, bufferLength);
                        } catch (Exception ignored) {
                        }
                    }
                    if (out2 != null) {
                        try {
                            out2.write(buffer, 0, bufferLength);
                        } catch (Exception ignored) {
                        }
                    }
                    to = 0;
                    num = bufferLength;
                }
            }
        }
        // Only the first to chars are meaningful here; the rest of the buffer still holds older
        // data.
        if (to > 0) {
            if (out != null) {
                try {
                    out.write(buffer, 0, to);
                } catch (Exception ignored) {
                }
            }
            if (out2 != null) {
                try {
                    out2.write(buffer, 0, to);
                } catch (Exception ignored) {
                }
            }
        }
        if (out != null) {
            try {
                out.flush();
            } catch (Exception ignored) {
            }
        }
        if (out2 != null) {
            try {
                out2.flush();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final Iterator<String> iterator() {
        return queue.iterator();
    }

}
