/*
 * On each change, when the owner's text field is not empty, replaces a lone double quote with a
 * dash and then calls the owner's clear.
 */
package unnamed;

public final class TextFieldCleaner implements ChangeListener5 {
    private final TextFieldOwner owner;

    public TextFieldCleaner(TextFieldOwner owner) {
        this.owner = owner;
    }

    public final void onChange(ChangeEvent4 changeEvent4) {
        if (owner.getField().getText().length() > 0)
        {
            if (owner.getField().getText().equals("\""))
                owner.getField().setText("-");
            owner.clear();
        }
    }
}
