// Stand-in for the host framework: only the members this project calls.
package com.luciad.lucy.format;

import com.luciad.lucy.d;
import com.luciad.lucy.gui.a.k;
import com.luciad.lucy.model.f;
import com.luciad.model.ILcdModelDecoder;
import com.luciad.model.m;
import com.luciad.view.gxy.ILcdGXYLayerFactory;

/**
 * Plugging a format here registers only its data source handlers and customizer panel factories,
 * while in Lucy plugging a format also registers its model decoders and layer factories.
 */
public abstract class a {
  private final d fLucyEnv;

  protected a(d aLucyEnv, String aName, String aDisplayName, com.luciad.lucy.util.e.a aProperties) {
    fLucyEnv = aLucyEnv;
  }

  public d getLucyEnv() {
    return fLucyEnv;
  }

  // Builds the format's parts and hands its data source handlers and customizer panel factories to the environment.
  public void plugInto() {
    for (com.luciad.lucy.model.a handler : createDataSourceHandlers()) {
      fLucyEnv.dlU().addHandler(handler);
    }
    for (k factory : createDomainObjectCustomizerPanelFactories()) {
      fLucyEnv.addCustomizerPanelFactory(factory);
    }
  }

  public abstract boolean isModelOfFormat(m aModel);

  protected abstract f createModelContentTypeProvider();

  protected abstract ILcdModelDecoder[] createModelDecoders();

  protected com.luciad.lucy.model.d[] createModelDecoderFileTypeDescriptors() {
    return new com.luciad.lucy.model.d[0];
  }

  protected String[][] createModelDecoderFileTypeDescriptorGroups() {
    return new String[0][];
  }

  protected abstract com.luciad.lucy.model.a[] createDataSourceHandlers();

  protected abstract com.luciad.lucy.model.d[] createDataSourceHandlerFileTypeDescriptors();

  protected abstract String[][] createDataSourceHandlerFileTypeDescriptorGroups();

  protected abstract com.luciad.lucy.map.d createGXYLayerTypeProvider();

  protected abstract ILcdGXYLayerFactory createGXYLayerFactory();

  protected abstract k[] createDomainObjectCustomizerPanelFactories();
}
