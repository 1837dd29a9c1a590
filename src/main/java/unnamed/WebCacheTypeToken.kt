package unnamed

import com.google.gson.reflect.TypeToken

// Custom subclass to capture the generic type at runtime.
class WebCacheTypeToken : TypeToken<CacheList<WebVideoItem>?>()
