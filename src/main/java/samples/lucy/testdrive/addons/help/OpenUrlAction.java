/*
 * Opens the current URL in the system browser; HelpAddOn swaps the URL with setUrl whenever a
 * theme with help becomes active.
 */
package samples.lucy.testdrive.addons.help;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

class OpenUrlAction implements ActionListener {

  private String fURL;

  OpenUrlAction( String aURL ) {
    fURL = aURL;
  }

  void setUrl( String aURL ) {
    fURL = aURL;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    try {
      // Malformed URLs and browse failures are only logged.
      Desktop.getDesktop().browse( new URI( fURL ) );
    } catch ( IOException | URISyntaxException ex ) {
      HelpAddOn.LOGGER.error( ex.getMessage() );
    }
  }
}
