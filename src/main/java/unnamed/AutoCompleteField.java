/*
 * Provides a read-only text field with a dropdown button that opens a searchable popup list for
 * picking a value from a TransactionState model. Key presses in the input field, the filter field
 * and the list all reach handleKeyTyped through small listener classes and the static accessors at
 * the end. With the popup closed, a printable key opens it and may seed the filter. With it open,
 * keys edit the filter, move the selection, accept or close. Every filter change is pushed to the
 * model, and the model's change events update the shown text. setModel must be called before any
 * key or popup action, because those use the model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;

public class AutoCompleteField extends JComponent {

  /**
   * Visited by notifyActionListeners, which casts each entry to ActionListener, so every value
   * stored here must be one.
   */
  private final OrderedMultiMap callbacks = new OrderedMultiMap();
  private final JTextField inputField;
  private final JButton dropdownButton;
  /**
   * togglePopup and handleKeyTyped branch on this flag; showPopup sets it and hidePopup clears it.
   */
  private boolean popupShowing;
  private final JTextField filterField;
  /**
   * A new Popup is obtained on each show and dropped on hide, since a Swing Popup is not meant to
   * be shown again after hide.
   */
  private Popup popup;
  private final JPanel popupPanel;
  private TransactionState model;
  private final JLabel statusLabel;
  private final JList list;


  public AutoCompleteField() {
    this.inputField = new JTextField();
    this.popupShowing = false;
    this.filterField = new JTextField();
    this.statusLabel = new JLabel();
    this.dropdownButton = new JButton(">");
    this.list = new JList();

    // Focus given to the outer wrapper is passed on to the input field.
    this.addFocusListener(new AutoCompleteFocusRequestListener(this));

    // The same kind of focus-loss listener sits on the input field, the filter field and the list,
    // so moving between them keeps the popup open.
    this.inputField.addFocusListener(new AutoCompleteFocusLossListener(this, null));
    this.inputField.setColumns(18);
    // The input field is read-only, so typed keys are consumed and redirected into the filter
    // instead of editing the shown value.
    this.inputField.setEditable(false);
    this.inputField.addKeyListener(new AutoCompleteFieldKeyListener(this));
    this.inputField.addMouseListener(new AutoCompleteToggleMouseListener(this));
    this.inputField.addFocusListener(new AutoCompleteHighlightFocusListener(this));

    this.dropdownButton.setMargin(new Insets(0, 2, 0, 2));
    this.dropdownButton.setFocusable(false);
    this.dropdownButton.addActionListener(new AutoCompleteButtonListener(this));
    this.setLayout(new BorderLayout());
    this.add(this.inputField, "Center");
    this.add(this.dropdownButton, "East");
    this.filterField.setEditable(false);
    this.filterField.addFocusListener(new AutoCompleteFocusLossListener(this, null));
    this.filterField.addKeyListener(new AutoCompleteFilterKeyListener(this));
    JPanel filterPanel = new JPanel(new FormLayout());
    filterPanel.add(new JLabel("Search:"), (new GridBagBuilder(0, 0)).anchorCenter().constraints);
    filterPanel.add(this.filterField, (new GridBagBuilder(1, 0)).setInsets(new Insets(0, 2, 1, 0)).fillHorizontalWeighted().constraints);
    this.popupPanel = new JPanel(new BorderLayout());
    this.popupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(2, 2, 1, 1)));
    this.popupPanel.add(filterPanel, "North");
    this.list.addFocusListener(new AutoCompleteFocusLossListener(this, null));
    this.list.addMouseListener(new AutoCompleteListClickListener(this));
    this.list.addKeyListener(new AutoCompleteListKeyListener(this));
    JScrollPane scrollPane = new JScrollPane(this.list);
    // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so long entries are clipped rather
    // than scrolled sideways.
    scrollPane.setHorizontalScrollBarPolicy(31);
    this.popupPanel.add(scrollPane, "Center");
    this.popupPanel.add(this.statusLabel, "South");
  }

  /**
   * A null model throws AssertionError when assertions are enabled and is silently ignored when
   * they are disabled.
   */
  public final void setModel(TransactionState value) {
    if (value == null) {
      if(!assertionsDisabled)
        throw new AssertionError();
      else
        return;
    } else {
      this.model = value;
      // One object serves as both list model and selection model, so when the model moves its
      // selection, the list highlight moves with it.
      this.list.setModel(this.model.model);
      this.list.setSelectionModel(this.model.model);
      this.model.addListener(new Listener2() {

        public final void onChange(Object arg) {
          AutoCompleteField.displayFor(AutoCompleteField.this, arg);
        }
      });
      // Shows the current selection at once instead of waiting for the first change event.
      this.displayValue(this.model.getSelectedItem());
      return;
    }
  }

  /**
   * A null value leaves the previous text in place; the caret goes to 0 so the start of a long
   * value stays visible.
   */
  private void displayValue(Object value) {
    if (value != null) {
      this.inputField.setText(value.toString());
      this.inputField.setCaretPosition(0);
    }

  }

  /**
   * Opening always clears the filter first, so a search left over from the last opening is not
   * reapplied.
   */
  private void togglePopup() {
    if (this.popupShowing) {
      this.hidePopup();
    } else {
      this.clearFilter();
      this.showPopup();
    }

  }

  /**
   * Alt and Ctrl combinations pass through untouched. With the popup open, every other key is
   * consumed and handled there. With it closed, a key passing isPrintableKey opens the popup, but
   * only a letter or digit seeds the filter. For example, 'a' opens it with filter "a", while
   * Enter or an arrow key opens it with an empty filter.
   */
  private void handleKeyTyped(KeyEvent keyEvent) {
    if (keyEvent.isAltDown() || keyEvent.isControlDown()) {
      return;
    } else if (this.popupShowing) {

      keyEvent.consume();
      this.handlePopupKey(keyEvent);
      return;
    }
    if (!this.popupShowing && isPrintableKey(keyEvent)) {
      keyEvent.consume();
      this.clearFilter();
      if (Character.isLetterOrDigit(keyEvent.getKeyChar())) {
        this.appendToFilter(keyEvent.getKeyChar());
      }

      this.showPopup();
    }
  }

  /**
   * Rejects only Tab, Space, Alt, Control, Escape, Shift and any Alt or Ctrl combination; every
   * other key counts, including arrows, Enter and Backspace.
   */
  private static boolean isPrintableKey(KeyEvent keyEvent) {
    return !keyEvent.isAltDown() && !keyEvent.isControlDown() && keyEvent.getKeyCode() != KeyEvent.VK_TAB && keyEvent.getKeyCode() != KeyEvent.VK_SPACE && keyEvent.getKeyCode() != KeyEvent.VK_ALT && keyEvent.getKeyCode() != KeyEvent.VK_CONTROL && keyEvent.getKeyCode() != KeyEvent.VK_ESCAPE && keyEvent.getKeyCode() != KeyEvent.VK_SHIFT;
  }

  /**
   * Backspace trims one character, and on an empty filter it does nothing, because '\b' is not a
   * filter character. Down and Right select the next entry, Up and Left the previous one, Enter
   * accepts and Escape closes. Any other filter character is appended.
   */
  private void handlePopupKey(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE && this.filterField.getText().length() > 0) {
      this.setFilterText(this.filterField.getText().substring(0, this.filterField.getText().length() - 1));
    } else if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.hidePopup();
    } else if (keyEvent.getKeyCode() != KeyEvent.VK_DOWN && keyEvent.getKeyCode() != KeyEvent.VK_RIGHT) {
      if (keyEvent.getKeyCode() != KeyEvent.VK_UP && keyEvent.getKeyCode() != KeyEvent.VK_LEFT) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
          this.acceptSelection();
        } else if (isFilterChar(keyEvent.getKeyChar())) {
          this.appendToFilter(keyEvent.getKeyChar());
        }
      } else {
        this.model.selectPrevious();
        this.scrollToSelection();
      }
    } else {
      this.model.selectNext();
      this.scrollToSelection();
    }
  }

  /**
   * Keeps the newly selected row in view after a keyboard move.
   */
  private void scrollToSelection() {
    this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
  }

  /**
   * Confirms in the model first, then closes the popup, and only then notifies listeners, so they
   * run after focus has returned to the input field.
   */
  private void acceptSelection() {
    this.model.confirm();
    this.hidePopup();
    this.notifyActionListeners();
  }

  private void notifyActionListeners() {
    this.callbacks.forEachEntry(new ElementVisitor() {

      // Each listener gets its own ActionEvent with id 1001 (ACTION_PERFORMED), command "Selected"
      // and this field as source.
      public final void visit(Object entry) {
        ((ActionListener) entry).actionPerformed(new ActionEvent(AutoCompleteField.this, 1001, "Selected"));
      }
    });
  }

  /**
   * Places the popup one pixel below the field, at the field's width and a fixed 180-pixel height.
   * It scrolls to the selected row and moves focus to the filter field. getLocationOnScreen throws
   * IllegalComponentStateException if the field is not showing.
   */
  private void showPopup() {
    Point p = this.getLocationOnScreen();
    this.popupPanel.setPreferredSize(new Dimension(this.getWidth(), 180));
    this.popup = PopupFactory.getSharedInstance().getPopup(this, this.popupPanel, p.x, p.y + this.getHeight() + 1);
    this.popupShowing = true;
    this.popup.show();
    int selectedIndex = this.list.getSelectedIndex();
    // getCellBounds returns null when nothing is selected, because the index is then -1; the check
    // covers that case.
    Rectangle selectedBounds = this.list.getCellBounds(selectedIndex, selectedIndex);
    if (selectedBounds != null) {
      this.list.scrollRectToVisible(selectedBounds);
    }
    this.filterField.requestFocusInWindow();
  }

  private void hidePopup() {
    // Makes a second call harmless, for example when several focus-loss listeners fire for one
    // focus change.
    if (this.popup == null) {
      return;
    }

    this.popup.hide();
    this.popup = null;
    this.popupShowing = false;
    // Returning focus to the input field sends later keys down the closed-popup path.
    this.inputField.requestFocus();
  }

  private void clearFilter() {
    this.setFilterText("");
  }

  /**
   * Callers must pass a character accepted by isFilterChar; the assertion checks this only when
   * assertions are enabled.
   */
  private void appendToFilter(char keyChar) {
    if (!assertionsDisabled && !isFilterChar(keyChar)) {
      throw new AssertionError(keyChar);
    } else {
      this.setFilterText((new StringBuffer()).append(this.filterField.getText()).append(String.valueOf(keyChar)).toString());
    }
  }

  /**
   * Letters, digits, Unicode space characters and underscore are accepted; punctuation is dropped.
   */
  private static boolean isFilterChar(char c) {
    return Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || c == '_';
  }

  /**
   * All filter edits go through here, so the model filter and the match count never lag behind the
   * field text.
   */
  private void setFilterText(String value) {
    this.filterField.setText(value);
    this.updateMatchCount();
  }

  /**
   * The count is read after the model applies the filter; a filter leaving three entries shows "3
   * matches found."
   */
  private void updateMatchCount() {
    this.model.setFilter(this.filterField.getText());
    this.statusLabel.setText((new StringBuffer()).append(this.model.model.getSize()).append(" matches found.").toString());
  }

  /**
   * These static accessors let the separate listener classes reach private state and behaviour.
   */
  public static JTextField getInputField(AutoCompleteField field) {
    return field.inputField;
  }

  /**
   * Every key listener ends up in the same handler, whichever component received the key.
   */
  public static void dispatchKey(AutoCompleteField field, KeyEvent keyEvent, Object source) {
    field.handleKeyTyped(keyEvent);
  }

  public static void togglePopupFor(AutoCompleteField field) {
    field.togglePopup();
  }

  public static JTextField getFilterField(AutoCompleteField field) {
    return field.filterField;
  }

  public static void acceptSelectionFor(AutoCompleteField field) {
    field.acceptSelection();
  }

  public static JList getList(AutoCompleteField field) {
    return field.list;
  }

  public static void displayFor(AutoCompleteField field, Object value) {
    field.displayValue(value);
  }

  public static void hidePopupFor(AutoCompleteField field) {
    field.hidePopup();
  }

  public static JPanel getPopupPanel(AutoCompleteField field) {
    return field.popupPanel;
  }
  /**
   * True when assertions are off for this class; it gates the checks in setModel and
   * appendToFilter.
   */
  public static final boolean assertionsDisabled = !AutoCompleteField.class.desiredAssertionStatus();

}
