package com.obvador.framework.widget

import unnamed.ShareCoinResult
import unnamed.TypeToken

/**
 * Subclassing records ShareCoinResult as the generic argument for responseType().
 */
class ShareCoinTypeToken : TypeToken<ShareCoinResult>()
