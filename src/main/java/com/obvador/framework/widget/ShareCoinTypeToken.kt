/*
 * Supplies the generic type Gson needs to parse a share-coin result.
 */
package com.obvador.framework.widget

import unnamed.ShareCoinResult
import com.google.gson.reflect.TypeToken

class ShareCoinTypeToken : TypeToken<ShareCoinResult>()
