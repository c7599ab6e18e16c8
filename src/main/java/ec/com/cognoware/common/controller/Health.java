/*
 * Exposes HTTP endpoints under /health that report the local time, a fixed version string, and the
 * current date and timestamp from SystemInformationService, including the methods it names as
 * database variants. A POST endpoint checks a text against a hash. The four date endpoints follow
 * one path: take the value from the service, convert it to an Instant, place it in the server's
 * default zone and format it with DATE_FORMATTER_HUMAN. Successful calls return 200. Failures
 * surface as exceptions that ApiExceptionHandler turns into error responses.
 */
package ec.com.cognoware.common.controller;

import ec.com.cognoware.common.dto.HashInputDto;
import ec.com.cognoware.common.exception.ValidationRuntimeException;
import ec.com.cognoware.common.service.interfaces.SystemInformationService;
import ec.com.cognoware.common.util.CommonConstantsApp;
import ec.com.cognoware.common.util.HashUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/health")
public class Health {

    private static final Logger LOG = LoggerFactory.getLogger(Health.class);

    /**
     * Returned verbatim by getVersion; it is a literal in code, so the reported version changes
     * only when this constant is edited.
     */
    private static final String VERSION_SYSTEM = "1.0.0";

    private final SystemInformationService informationService;

    @Autowired
    public Health(SystemInformationService informationService) {
        this.informationService = informationService;
    }

    @GetMapping
    public ResponseEntity<String> getHealth() {
        // Reads the JVM clock rather than the service, so this endpoint still answers when
        // SystemInformationService would fail; the reply is "OK " followed by the time formatted
        // with HEALTH_FORMATTER_HUMAN.
        String formattedDate = LocalDateTime.now().format(CommonConstantsApp.HEALTH_FORMATTER_HUMAN);
        return new ResponseEntity<>("OK ".concat(formattedDate), HttpStatus.OK);
    }

    @GetMapping(value = "/currentTimestamp")
    public ResponseEntity<String> getCurrentTimestamp() {

        LOG.debug("getCurrentTimestamp");


        // Going through toInstant drops any zone the service value had, so the text always shows
        // that instant in the server's default zone; timestamps and dates share
        // DATE_FORMATTER_HUMAN and so render with the same pattern.
        String formattedDate = ZonedDateTime.ofInstant(informationService.getCurrentTimestamp().toInstant(),
                ZoneId.systemDefault()).format(CommonConstantsApp.DATE_FORMATTER_HUMAN);

        return new ResponseEntity<>(formattedDate, HttpStatus.OK);
    }

    @GetMapping(value = "/currentDate")
    public ResponseEntity<String> getCurrentDate() {
        String formattedDate = ZonedDateTime.ofInstant(informationService.getCurrentDate().toInstant(),
                ZoneId.systemDefault()).format(CommonConstantsApp.DATE_FORMATTER_HUMAN);

        return new ResponseEntity<>(formattedDate, HttpStatus.OK);
    }

    @GetMapping(value = "/currentDateFromDataBase")
    public ResponseEntity<String> getCurrentDateFromDataBase() {
        // Same conversion as above; whatever the service method throws is not caught here and
        // reaches ApiExceptionHandler.
        String formattedDate = ZonedDateTime.ofInstant(informationService.getCurrentDateFromDataBase().toInstant(),
                ZoneId.systemDefault()).format(CommonConstantsApp.DATE_FORMATTER_HUMAN);

        return new ResponseEntity<>(formattedDate, HttpStatus.OK);
    }

    @GetMapping(value = "/currentTimestampFromDataBase")
    public ResponseEntity<String> getCurrentTimestampFromDataBase() {
        String formattedDate = ZonedDateTime.ofInstant(informationService.getCurrentTimestampFromDataBase().toInstant(),
                ZoneId.systemDefault()).format(CommonConstantsApp.DATE_FORMATTER_HUMAN);
        return new ResponseEntity<>(formattedDate, HttpStatus.OK);
    }

    @GetMapping(value = "/version")
    public ResponseEntity<String> getVersion() {
        return new ResponseEntity<>(VERSION_SYSTEM, HttpStatus.OK);
    }

    @PostMapping("/hash")
    public ResponseEntity<Boolean> validateHash(@RequestBody HashInputDto data) {
        // A null body, text or hash is rejected before comparing; ApiExceptionHandler answers
        // ValidationRuntimeException with 422 and PROCESS_NOT_COMPLETED.
        if (data == null || data.getText() == null || data.getHash() == null) {
            throw new ValidationRuntimeException("Los campos son obligatorios");
        }
        // The body is the Boolean returned by HashUtil.validateSHA256 for the text and expected
        // hash, so a mismatch is still a 200 response carrying false, not an error.
        return new ResponseEntity<>(HashUtil.validateSHA256(data.getText(), data.getHash()), HttpStatus.OK);
    }
}
