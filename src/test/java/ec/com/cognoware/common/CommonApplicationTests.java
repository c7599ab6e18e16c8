/*
 * Drives the running application end to end through MockMvc: health endpoints and their date
 * formats, database dates, SHA-256 checking with its validation error, the info endpoints, and the
 * audit data captured during a request. The database case needs the configured datasource to be
 * reachable. A probe controller nested in the test is imported so the audit can be read while a
 * real request is in progress. Most date assertions check only the shape; the current-date case
 * also pins today's date.
 */
package ec.com.cognoware.common;

import static org.hamcrest.Matchers.matchesPattern;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.emptyString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import ec.com.cognoware.common.dto.CurrentAuditDto;
import ec.com.cognoware.common.service.interfaces.SystemInformationService;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The import adds the probe endpoint to the full application context that MockMvc drives.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Import(CommonApplicationTests.AuditProbeController.class)
class CommonApplicationTests {

    /**
     * A four-digit year, month and day, time to milliseconds, and a signed four-digit offset such
     * as -0500.
     */
    private static final String HUMAN_DATE = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} [+-]\\d{4}";
    // SHA-256 de "hola"
    private static final String HOLA_SHA256 = "b221d9dbb083a7f33428d7c2a3c3198ae925614d70210e28716ccaa7cd4ddb79";

    @Autowired
    private MockMvc mockMvc;

    @Test
    void healthAnswersOkWithTimeAndVersion() throws Exception {
        // The health body is OK followed by day-month-year and time to seconds, a different format
        // from the date endpoints.
        mockMvc.perform(get("/health")).andExpect(status().isOk())
                .andExpect(content().string(matchesPattern("OK \\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}:\\d{2}")));
        // The version is pinned to 1.0.0, so this assertion must follow any change to the
        // configured version.
        mockMvc.perform(get("/health/version")).andExpect(content().string("1.0.0"));
    }

    @Test
    void serviceDatesAreTodayAtMidnightAndNow() throws Exception {
        mockMvc.perform(get("/health/currentDate"))
                .andExpect(content().string(matchesPattern(LocalDate.now() + " 00:00:00\\.000 [+-]\\d{4}")));
        mockMvc.perform(get("/health/currentTimestamp")).andExpect(content().string(matchesPattern(HUMAN_DATE)));
    }

    @Test
    void databaseDatesComeFromPostgres() throws Exception {
        // The database date also ends at midnight because the query casts CURRENT_DATE to a
        // timestamp.
        mockMvc.perform(get("/health/currentDateFromDataBase")).andExpect(status().isOk())
                .andExpect(content().string(matchesPattern("\\d{4}-\\d{2}-\\d{2} 00:00:00\\.000 [+-]\\d{4}")));
        mockMvc.perform(get("/health/currentTimestampFromDataBase")).andExpect(status().isOk())
                .andExpect(content().string(matchesPattern(HUMAN_DATE)));
    }

    @Test
    void hashChecksSha256OfTextAndRequiresBothFields() throws Exception {
        // An uppercase hash still matches because the comparison ignores case.
        mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON)
                .content("{\"text\":\"hola\",\"hash\":\"" + HOLA_SHA256.toUpperCase() + "\"}"))
                .andExpect(content().string("true"));
        // A one-character change to the text gives false, not an error.
        mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON)
                .content("{\"text\":\"hola!\",\"hash\":\"" + HOLA_SHA256 + "\"}"))
                .andExpect(content().string("false"));
        // A missing hash answers 422 with the validation message instead of false.
        mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON).content("{\"text\":\"hola\"}"))
                .andExpect(status().isUnprocessableEntity())
                .andExpect(jsonPath("$.message").value("Los campos son obligatorios"));
    }

    @Test
    void infoAnswersNameVersionAndDescription() throws Exception {
        // The description only has to be non-empty; its text is not pinned.
        mockMvc.perform(get("/info/app-info"))
                .andExpect(jsonPath("$.name").value("common"))
                .andExpect(jsonPath("$.version").value("1.0.0"))
                .andExpect(jsonPath("$.description", not(emptyString())));
        // Strict JSON comparison proves name and description are absent, since InfoDTO drops null
        // fields.
        mockMvc.perform(get("/info/app-version")).andExpect(content().json("{\"version\":\"1.0.0\"}", true));
    }

    @Test
    void auditCarriesCallerIpAndUserAgentDuringRequest() throws Exception {
        // With a forwarded chain of two addresses, the first one is reported as the caller's IP.
        mockMvc.perform(get("/audit-probe").header("X-Forwarded-For", "203.0.113.7, 198.51.100.2")
                        .header("User-Agent", "PruebaAuditoria/1.0"))
                .andExpect(jsonPath("$.ip").value("203.0.113.7"))
                .andExpect(jsonPath("$.userAgent").value("PruebaAuditoria/1.0"));
    }

    /**
     * Returns the audit built while the request is active, because the service reads request-bound
     * state.
     */
    @RestController
    static class AuditProbeController {

        private final SystemInformationService systemInformationService;

        AuditProbeController(SystemInformationService systemInformationService) {
            this.systemInformationService = systemInformationService;
        }

        @GetMapping("/audit-probe")
        public CurrentAuditDto audit() {
            return systemInformationService.getCurrentAudit();
        }
    }
}
