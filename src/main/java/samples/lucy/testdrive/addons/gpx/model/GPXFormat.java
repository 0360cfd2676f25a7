/*
 * Registers GPX support with the format base class around the single application-wide TrackModel
 * taken from GPXDataManager. A model belongs to this format only if it is that exact instance. No
 * model decoders or GXY layer support are supplied; data enters through one GPXDataSourceHandler
 * whose decoder reads through a status-reporting stream factory. Tracks get a customizer panel
 * factory built on TrackCustomizerPanel.
 */
package samples.lucy.testdrive.addons.gpx.model;

import com.luciad.io.TLcdStatusInputStreamFactory;
import com.luciad.lucy.d;
import com.luciad.lucy.format.a;
import com.luciad.lucy.gui.a.b;
import com.luciad.lucy.gui.a.j;
import com.luciad.lucy.gui.a.k;
import com.luciad.lucy.model.f;
import com.luciad.model.ILcdModelDecoder;
import com.luciad.model.m;
import com.luciad.view.gxy.ILcdGXYLayerFactory;

import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.addons.gpx.GPXDataManager;
import samples.lucy.testdrive.addons.gpx.ui.TrackCustomizerPanel;

public final class GPXFormat extends a {
  private final TrackModel fTrackModel;

  public GPXFormat( d aLucyEnv, String aLongPrefix, String aShortPrefix, com.luciad.lucy.util.e.a aProperties ) {
    super( aLucyEnv, aLongPrefix, aShortPrefix, aProperties );
    GPXDataManager dataManager = aLucyEnv.X( GPXDataManager.class );
    fTrackModel = dataManager.getApplicationWideTrackModel();
  }

  @Override
  public boolean isModelOfFormat( m aModel ) {
    // Identity comparison: another TrackModel with the same content is not treated as belonging to
    // this format.
    return aModel == fTrackModel;
  }

  @Override
  protected f createModelContentTypeProvider() {
    return new f() {
      @Override
      public int getModelContentType( m aModel ) {
        return 4;
      }
    };
  }

  @Override
  protected ILcdModelDecoder[] createModelDecoders() {
    // No decoders are returned; createDataSourceHandlers supplies the only loading path defined
    // here.
    return new ILcdModelDecoder[] {  };
  }

  @Override
  protected com.luciad.lucy.model.d[] createModelDecoderFileTypeDescriptors() {
    return new com.luciad.lucy.model.d[] { };

  }

  @Override
  protected String[][] createModelDecoderFileTypeDescriptorGroups() {
    return new String[][]{};
  }

  @Override
  protected com.luciad.lucy.model.a[] createDataSourceHandlers() {
    GPXDataSourceHandler dataSourceHandler = new GPXDataSourceHandler( fTrackModel, getLucyEnv() );
    TLcdStatusInputStreamFactory inputStreamFactory = new TLcdStatusInputStreamFactory();
    // getLucyEnv() is registered as status listener on the factory that the handler's decoder then
    // uses for its input streams.
    inputStreamFactory.addStatusListener( getLucyEnv() );
    dataSourceHandler.setInputStreamFactory( inputStreamFactory );
    return new com.luciad.lucy.model.a[]{dataSourceHandler};
  }

  @Override
  protected com.luciad.lucy.model.d[] createDataSourceHandlerFileTypeDescriptors() {
    // Calls the base class implementation rather than this class's empty override, so the handler
    // still gets the base descriptors.
    return super.createModelDecoderFileTypeDescriptors();
  }

  @Override
  protected String[][] createDataSourceHandlerFileTypeDescriptorGroups() {
    // Bypasses the empty override above for the same reason.
    return super.createModelDecoderFileTypeDescriptorGroups();
  }

  @Override
  protected com.luciad.lucy.map.d createGXYLayerTypeProvider() {
    return null;
  }

  @Override
  protected ILcdGXYLayerFactory createGXYLayerFactory() {
    return null;
  }

  @Override
  protected k[] createDomainObjectCustomizerPanelFactories() {
    return new k[]{new b( TrackCustomizerPanel.createStaticTrackDomainObjectFilter() ){

      @Override
      protected j createCustomizerPanelImpl( Object aDomainObject ) {
        // A new panel is created on each call; aDomainObject is not passed on, and which objects
        // qualify is decided by the filter given to the constructor.
        return new TrackCustomizerPanel( getLucyEnv() );
      }
    }};
  }

}
