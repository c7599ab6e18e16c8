/*
 * Registers the IP interceptor with Spring MVC for every request path, so per-request caller data
 * is captured before handlers run.
 */
package ec.com.cognoware.common.config;

import ec.com.cognoware.common.interceptor.IPInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.lang.NonNull;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(@NonNull InterceptorRegistry registry) {
        registry.addInterceptor(new IPInterceptor()).addPathPatterns("/**");
    }
}
