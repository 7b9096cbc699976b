/*
 * Callback that hands a newly received BDLocation to a listener.
 */
package org.lanronix.baidusdk;

import com.baidu.location.BDLocation;

interface LocationPostion {

    void newLocationReceived(BDLocation mLocation);
}
