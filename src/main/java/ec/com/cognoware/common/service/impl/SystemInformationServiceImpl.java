/*
 * Supplies dates and the caller's identity for auditing. Local dates come from the JVM clock in
 * the system default zone, database dates are delegated to the repository, and the user comes from
 * the remote user of the request bound to the current thread. getCurrentAudit combines that user,
 * the current time and the IP and user agent taken from IPInterceptor. Off a request thread the
 * user is null.
 */
package ec.com.cognoware.common.service.impl;

import ec.com.cognoware.common.dto.CurrentAuditDto;
import ec.com.cognoware.common.interceptor.IPInterceptor;
import ec.com.cognoware.common.repository.interfaces.SystemInformationRepository;
import ec.com.cognoware.common.service.interfaces.SystemInformationService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * SystemInformationServiceImpl. El inicio de sesión es del anfitrión: el usuario es el principal
 * autenticado de la petición en curso (remote user), si lo hay; no existe un almacén de usuarios.
 */
@Service
public class SystemInformationServiceImpl implements SystemInformationService {

    private final SystemInformationRepository systemInformationRepository;

    public SystemInformationServiceImpl(SystemInformationRepository systemInformationRepository) {
        this.systemInformationRepository = systemInformationRepository;
    }

    @Override
    public Date getCurrentDate() {
        // Midnight today in the JVM default zone: at 15:30 local time it returns the same day at
        // 00:00:00.000.
        return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Override
    public Date getCurrentTimestamp() {
        return new Date();
    }

    @Override
    public int getCurrentYear() {
        // Each LocalDate.now() call reads the clock on its own, so separate calls made around
        // midnight can describe different days.
        return LocalDate.now().getYear();
    }

    @Override
    public int getCurrentDayOfMonth() {
        return LocalDate.now().getDayOfMonth();
    }

    @Override
    public Date getCurrentDateFromDataBase() {
        return systemInformationRepository.getCurrentDate();
    }

    @Override
    public Date getCurrentTimestampFromDataBase() {
        return systemInformationRepository.getCurrentTimestamp();
    }

    @Override
    public String getCurrentIdUser() {
        // Id, email and full name all resolve to the same remote user string, null when no
        // principal or no request is bound.
        return getRemoteUser();
    }

    @Override
    public String getCurrentEmailUser() {
        return getRemoteUser();
    }

    @Override
    public String getCurrentFullName() {
        return getRemoteUser();
    }

    @Override
    public CurrentAuditDto getCurrentAudit() {
        CurrentAuditDto audit = new CurrentAuditDto();
        audit.setIdUser(getCurrentIdUser());
        audit.setDate(getCurrentTimestamp());
        // IP and user agent come from IPInterceptor's static accessors; the tests show the IP is
        // the first entry of X-Forwarded-For.
        audit.setIp(IPInterceptor.getRemoteIP());
        audit.setUserAgent(IPInterceptor.getUserAgent());
        return audit;
    }

    @Override
    public String idCurrentUserByUserName(String userName) {
        // Echoes the name only when it equals the current remote user: "u1" while u1 is the remote
        // user gives "u1"; any other name, a null name, or no request gives null.
        return userName != null && userName.equals(getRemoteUser()) ? userName : null;
    }

    @Override
    public List<String> getCurrentSubsidiares() {
        // No subsidiaries are tracked, so the answer is always an empty, immutable list.
        return List.of();
    }

    private static String getRemoteUser() {
        // Request attributes are bound only on threads handling a request; elsewhere, or outside a
        // servlet context, the pattern match fails and null is returned.
        if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
            return attributes.getRequest().getRemoteUser();
        }
        return null;
    }
}
