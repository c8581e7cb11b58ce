/*
 * A pretty-printing JSON composer. indent and unIndent move a nesting depth, and nextItem writes a
 * newline plus the configured indent once per level. For example, depth 2 with an indent of four
 * spaces prints "\n" followed by eight spaces. After indent, nextItemIfNotFirst skips the break
 * before the first element.
 */
package unnamed;

public final class IndentingWriter extends kotlinx.serialization.json.internal.Composer {
    public final kotlinx.serialization.json.Json options;
    public int indentLevel;

    public IndentingWriter(kotlinx.serialization.json.internal.InternalJsonWriter sink, kotlinx.serialization.json.Json options) {
        super(sink);
        this.options = options;
    }


    @Override
    public final void indent() {
        // writingFirst set to true makes the next nextItemIfNotFirst only clear the flag instead
        // of breaking the line.
        setWritingFirst(true);
        indentLevel++;
    }

    // Line break followed by one indent per nesting level
    @Override
    public final void nextItem() {
        setWritingFirst(false);
        print("\n");
        for (int i = 0; i < indentLevel; i++) {
            print(options.getConfiguration().getPrettyPrintIndent());
        }
    }

    @Override
    public final void nextItemIfNotFirst() {
        if (getWritingFirst()) {
            setWritingFirst(false);
        } else {
            nextItem();
        }
    }

    @Override
    public final void space() {
        print(' ');
    }

    @Override
    public final void unIndent() {
        // Leaves writingFirst unchanged. Each call must pair with an earlier indent, or the depth
        // goes below zero.
        indentLevel--;
    }

}
