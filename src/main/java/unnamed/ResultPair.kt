/*
 * Holds an OkHttp Request together with an HttpResponse as one immutable value.
 */
package unnamed

import okhttp3.Request

class ResultPair(val first: Request, val second: HttpResponse)
