/*
 * Checks how ApiExceptionHandler turns failures into GenericResponse bodies and HTTP statuses,
 * both through MockMvc requests and by calling handler methods directly. The outer class uses
 * default settings, where technicalMessage is absent; the nested class sets
 * technical.response.include-technical-message=true so technical detail appears. Cases cover an
 * empty hash body, an unknown path, a non-JSON body, an exception carrying its own response, and
 * field and constraint validation errors.
 */
package ec.com.cognoware.common.exception;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import ec.com.cognoware.common.controller.Health;
import ec.com.cognoware.common.dto.HashInputDto;
import ec.com.cognoware.common.util.CommonParametersApp;
import ec.com.cognoware.common.util.GenericResponse;

import jakarta.validation.ConstraintViolationException;
import jakarta.validation.Validator;
import jakarta.validation.constraints.NotBlank;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;

@SpringBootTest
@AutoConfigureMockMvc
class ApiExceptionHandlerTests {

    /**
     * Expected text for an unreadable body; both the outer and nested tests assert the same
     * wording.
     */
    private static final String NOT_JSON_MESSAGE = "El cuerpo de la petición falta o no es un JSON válido";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ApiExceptionHandler apiExceptionHandler;

    @Test
    void emptyHashBodyIsUnprocessableWithoutTechnicalMessage() throws Exception {
        // An empty object fails validation: HTTP 422 with status 2, PROCESS_NOT_COMPLETED, and no
        // technical detail under default settings.
        mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isUnprocessableEntity())
                .andExpect(jsonPath("$.message").value("Los campos son obligatorios"))
                .andExpect(jsonPath("$.status").value(CommonParametersApp.PROCESS_NOT_COMPLETED.value()))
                .andExpect(jsonPath("$.technicalMessage").doesNotExist());
    }

    @Test
    void unknownPathIsForbiddenWithSolution() throws Exception {
        // An unknown path answers 403 rather than 404 and carries a solution text.
        mockMvc.perform(get("/no-existe"))
                .andExpect(status().isForbidden())
                .andExpect(jsonPath("$.messageSolution").value("Recurso temporalmente no disponible"));
    }

    @Test
    void bodyThatIsNotJsonFallsBackWithLoadedMessage() throws Exception {
        // Malformed JSON ends in HTTP 500 with status 4, SERVER_ERROR.
        mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON).content("no es json"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.status").value(CommonParametersApp.SERVER_ERROR.value()))
                .andExpect(jsonPath("$.message").value(NOT_JSON_MESSAGE));
    }

    @Test
    void exceptionWithOwnResponseKeepsItsMessage() {
        // Calls the handler directly, bypassing MockMvc; the exception's own message survives and
        // the answer is HTTP 404 with status 3, EMPTY_RECORD.
        ResponseEntity<GenericResponse<String>> entity = apiExceptionHandler.throwableException(
                new NotFoundRuntimeException(GenericResponse.of("El registro no existe")));

        assertThat(entity.getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(entity.getBody().getMessage()).isEqualTo("El registro no existe");
        assertThat(entity.getBody().getStatus()).isEqualTo(CommonParametersApp.EMPTY_RECORD.value());
    }

    /**
     * The property override gives the nested tests their own application context, so its beans are
     * injected again below.
     */
    @Nested
    @TestPropertySource(properties = "technical.response.include-technical-message=true")
    class WithTechnicalMessage {

        @Autowired
        private MockMvc mockMvc;

        @Autowired
        private ApiExceptionHandler apiExceptionHandler;

        @Autowired
        private Validator validator;

        @Test
        void technicalMessageIsShown() throws Exception {
            // Same request as the outer test; now technicalMessage is filled in as well.
            mockMvc.perform(post("/health/hash").contentType(MediaType.APPLICATION_JSON).content("no es json"))
                    .andExpect(jsonPath("$.message").value(NOT_JSON_MESSAGE))
                    .andExpect(jsonPath("$.technicalMessage").isNotEmpty());
        }

        @Test
        void methodArgumentNotValidListsFieldErrors() throws Exception {
            // Builds the exception by hand: a binding result named data on an empty HashInputDto
            // with one rejected field, aimed at the first parameter of validateHash.
            BeanPropertyBindingResult bindingResult = new BeanPropertyBindingResult(new HashInputDto(), "data");
            bindingResult.rejectValue("text", "NotNull", "no debe ser nulo");
            MethodParameter parameter = new MethodParameter(Health.class.getMethod("validateHash", HashInputDto.class), 0);

            ResponseEntity<GenericResponse<String>> entity = apiExceptionHandler.handleValidationExceptions(
                    new MethodArgumentNotValidException(parameter, bindingResult));

            assertThat(entity.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(entity.getBody().getMessage()).isEqualTo("Existen errores de validación en los datos enviados");
            // Field errors are written as field: message, here text: no debe ser nulo.
            assertThat(entity.getBody().getTechnicalMessage()).isEqualTo("text: no debe ser nulo");
        }

        @Test
        void constraintViolationListsViolations() {
            // Validating a Sample with a blank name produces a real @NotBlank violation.
            ConstraintViolationException ex = new ConstraintViolationException(validator.validate(new Sample("")));

            ResponseEntity<GenericResponse<String>> entity = apiExceptionHandler.handleConstraintViolationException(ex);

            assertThat(entity.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(entity.getBody().getMessage()).isEqualTo("Los datos enviados no cumplen las restricciones");
            // Only the name: prefix is pinned; the rest is the validator's own message.
            assertThat(entity.getBody().getTechnicalMessage()).startsWith("name: ");
        }
    }

    record Sample(@NotBlank String name) {
    }
}
