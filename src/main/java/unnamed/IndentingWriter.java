package unnamed;

public final class IndentingWriter extends Zg {
    public final oB options;
    public int indentLevel;

    public IndentingWriter(Ju sink, oB options) {
        super(sink);
        this.options = options;
    }


    @Override
    public final void b() {
        // Set so the next e() skips one line break instead of calling d().
        this.a = true;
        indentLevel++;
    }

    // Line break followed by one indent per nesting level
    @Override
    public final void d() {
        this.a = false;
        j("\n");
        for (int i = 0; i < indentLevel; i++) {
            j(options.a.g);
        }
    }

    @Override
    public final void e() {
        if (a) {
            this.a = false;
        } else {
            d();
        }
    }

    @Override
    public final void m() {
        g(' ');
    }

    @Override
    public final void n() {
        // There is no lower bound. Calling n() without a matching b() can go negative, and d()
        // then writes no indent.
        indentLevel--;
    }

}
