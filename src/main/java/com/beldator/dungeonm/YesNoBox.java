package com.beldator.dungeonm;

// The texts of a dialog that the engine asks for, handed to the UI thread's handler.
class YesNoBox {
    final String title;
    final String message;
    final String yes;
    final String no;

    /**
     * The fields are final, so a box is never changed once it is handed to the handler.
     */
    YesNoBox(String title, String message, String yes, String no) {
        this.title = title;
        this.message = message;
        this.yes = yes;
        this.no = no;
    }
}
