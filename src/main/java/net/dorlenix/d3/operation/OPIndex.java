/*
 * Selects one line from another operation's string result by zero-based position.
 */
package net.dorlenix.d3.operation;

import net.dorlenix.parser.util.FilePointer;

public class OPIndex extends Operation {
    private final Operation res;
    private final int index;

    public OPIndex(FilePointer ptr, Operation res, int index) {
        super(ptr);
        this.res = res;
        this.index = index;
    }

    @Override
    public String result() {
        // Re-evaluates the source on every call, and an out-of-range index throws.
        return res.result().split("\n")[index];
    }
}
