// Stand-in for the host framework: only the members this project calls.
package com.luciad.view.lightspeed.c.b;

import com.luciad.view.lightspeed.c.b_2;

public class l extends b_2 {
}
