// Stand-in for the host framework: only the members this project calls.
package com.luciad.reference;

import com.luciad.model.ILcdModelReference;

public interface a extends ILcdModelReference {
}
