// Stand-in for the host framework: only the members this project calls.
package com.luciad.format.azuremaps;

public final class TLcdAzureMapsDataSource {
  final String fKey;
  final a_2 fTileset;

  TLcdAzureMapsDataSource(String aKey, a_2 aTileset) {
    fKey = aKey;
    fTileset = aTileset;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private String fKey;
    private a_2 fTileset;

    public Builder ee(String aKey) {
      fKey = aKey;
      return this;
    }

    public Builder b(a_2 aTileset) {
      fTileset = aTileset;
      return this;
    }

    public TLcdAzureMapsDataSource JI() {
      return new TLcdAzureMapsDataSource(fKey, fTileset);
    }
  }
}
