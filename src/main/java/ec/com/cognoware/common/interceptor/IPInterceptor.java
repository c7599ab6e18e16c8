/*
 * Spring MVC interceptor that stores each request's client IP and User-Agent in thread-local
 * slots, so code running on the same thread can read them through the static getters. preHandle
 * fills both slots before the handler runs, and afterCompletion clears them. Outside a request on
 * that thread, the getters return null.
 */
package ec.com.cognoware.common.interceptor;

import ec.com.cognoware.common.util.CommonConstantsApp;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.lang.NonNull;
import org.springframework.web.servlet.HandlerInterceptor;

public class IPInterceptor implements HandlerInterceptor {
    /**
     * Each request-handling thread sees only the values set by its own current request.
     */
    private static final ThreadLocal<String> IP_THREAD_LOCAL = new ThreadLocal<>();

    private static final ThreadLocal<String> USER_AGENT_THREAD_LOCAL = new ThreadLocal<>();

    public static String getRemoteIP() {
        return IP_THREAD_LOCAL.get();
    }

    public static String getUserAgent() {
        return USER_AGENT_THREAD_LOCAL.get();
    }

    @Override
    public boolean preHandle(@NonNull HttpServletRequest request,
                             @NonNull HttpServletResponse response, @NonNull Object handler) throws Exception {
        String ipAddress = getIPAddress(request);
        IP_THREAD_LOCAL.set(ipAddress);

        String userAgent = getUserAgent(request);
        USER_AGENT_THREAD_LOCAL.set(userAgent);

        // The default preHandle returns true, so request processing always continues.
        return HandlerInterceptor.super.preHandle(request, response, handler);
    }

    private String getIPAddress(HttpServletRequest request) {
        String ipAddress = request.getHeader("X-Forwarded-For");
        String finalIp;

        if (ipAddress != null && !ipAddress.isEmpty()) {
            String[] ips = ipAddress.split(",");
            // Only the first comma-separated entry is kept, so a header "A, B, C" yields "A".
            finalIp = ips[0].trim();
        } else {
            finalIp = request.getRemoteAddr();
        }

        // The cap applies to both the header value and getRemoteAddr(), keeping at most
        // MAX_IP_LENGTH characters.
        if (finalIp.length() > CommonConstantsApp.MAX_IP_LENGTH) {
            finalIp = finalIp.substring(0, CommonConstantsApp.MAX_IP_LENGTH);
        }

        return finalIp;
    }

    private String getUserAgent(HttpServletRequest request) {
        String userAgent = request.getHeader("User-Agent");

        // A missing or empty header gives null rather than an empty string.
        if (userAgent != null && !userAgent.isEmpty()) {
            if (userAgent.length() > CommonConstantsApp.MAX_USER_AGENT_LENGTH) {
                userAgent = userAgent.substring(0, CommonConstantsApp.MAX_USER_AGENT_LENGTH);
            }
            return userAgent;
        }

        return null;
    }

    @Override
    public void afterCompletion(@NonNull HttpServletRequest request,
                                @NonNull HttpServletResponse response, @NonNull Object handler, Exception ex) throws Exception {
        // Removing the values stops a pooled thread from handing this request's IP and agent to
        // the next request it serves.
        IP_THREAD_LOCAL.remove();
        USER_AGENT_THREAD_LOCAL.remove();
        HandlerInterceptor.super.afterCompletion(request, response, handler, ex);
    }
}
