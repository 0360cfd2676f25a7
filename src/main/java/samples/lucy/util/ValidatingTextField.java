package samples.lucy.util;

import com.luciad.lucy.d;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.Format;
import java.text.ParseException;

import javax.swing.JTextField;

/**
 * A text field showing its value in a format. Edited text is parsed back into the value when the edit is
 * confirmed or the field loses focus; text that does not parse is replaced by the value again.
 */
public class ValidatingTextField extends JTextField {

  private Format fFormat;
  private Object fValue;

  public ValidatingTextField(Format aFormat, d aLucyEnv) {
    fFormat = aFormat;
    addActionListener(aEvent -> commitEdit());
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent aEvent) {
        commitEdit();
      }
    });
  }

  private void commitEdit() {
    try {
      setValue(fFormat.parseObject(getText()));
    } catch (ParseException e) {
      setValue(fValue);
    }
  }

  public Object getValue() {
    return fValue;
  }

  public void setValue(Object aValue) {
    Object old = fValue;
    fValue = aValue;
    setText(aValue == null ? "" : fFormat.format(aValue));
    firePropertyChange("value", old, aValue);
  }

  public void setFormat(Format aFormat, Object aValue) {
    fFormat = aFormat;
    setValue(aValue);
  }
}
