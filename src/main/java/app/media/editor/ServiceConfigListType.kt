/*
 * Captures the generic List<ServiceConfig> type, which erasure would otherwise lose, so Gson can
 * build typed lists.
 */
package app.media.editor

import com.google.gson.reflect.TypeToken

import ixvelio.app.remove.data.ServiceConfig

class ServiceConfigListType : TypeToken<List<ServiceConfig>>() {}
