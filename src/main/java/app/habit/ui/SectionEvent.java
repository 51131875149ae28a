package app.habit.ui;

public final class SectionEvent extends wb.d_2 {

    /**
     * Left null until assigned; no constructor sets it.
     */
    public MainSection section;

}
