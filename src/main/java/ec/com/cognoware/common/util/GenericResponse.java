package ec.com.cognoware.common.util;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GenericResponse.
 *
 * @param <T> {@link T}
 */

public class GenericResponse<T> implements Serializable {

	private static final Logger LOG = LoggerFactory
			.getLogger(GenericResponse.class);

	/**
	 * Set once at construction and never exposed by a getter, so it is not a JSON property.
	 */
	private Boolean includeTechnicalMessage;

	// ===================================================================
	//  PROPIEDADES PRINCIPALES
	// ===================================================================
	private static final long serialVersionUID = -3380247771926557748L;

	private Integer status;
	@Setter
	private String message;

	@Setter
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String technicalMessage;


	@Setter
	@Getter
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String messageSolution;

	@Setter
	@Getter
	private T object;

	// ===================================================================
	//  ESTADO Y MENSAJE
	// ===================================================================

	public Integer getStatus() {
		// An unset status reads as SUCCESSFUL and is stored on that first read, so toString shows
		// it afterwards.
		if (this.status == null) {
			this.status = CommonParametersApp.SUCCESSFUL.value();
		}
		return status;
	}

	/**
	 * Marking this setter and ignoring the enum overload leaves Jackson a single setter to bind.
	 */
	@JsonSetter
	public void setStatus(Integer status) {
		this.status = status;
	}

	@JsonIgnore
	public void setStatus(CommonParametersApp status) {
		this.status = status.value();
	}


	public String getMessage() {
		// This reads the raw field, not getStatus, so a response whose status was never set
		// returns a null message.
		if (this.message == null && this.status != null) {
			CommonParametersApp status = CommonParametersApp.resolve(this.status);
			if (status != null) {
				return status.getReasonPhrase();
			}
		}
		return this.message;
	}

	// ===================================================================
	//  METODOS FACTORY DE INSTANCIAS
	// ===================================================================


	/**
	 * Instantiates a new generic response.
	 *
	 * @param obj
	 *            .
	 */
	public static <T> GenericResponse<T> of(T obj) {
		GenericResponse<T> res = new GenericResponse<>();
		res.setObject(obj);
		return res;
	}

	/**
	 * Instantiates a new generic response.
	 *
	 * @param message .
	 * @param status  {@link CommonParametersApp}
	 * @see CommonParametersApp
	 */
	public static <T> GenericResponse<T> of(String message, CommonParametersApp status) {
		GenericResponse<T> res = new GenericResponse<>();
		res.setMessage(message);
		res.setStatus(status);
		return res;
	}

	/**
	 * Instantiates a new generic response.
	 *
	 * @param message .
	 */
	public static <T> GenericResponse<T> of(String message) {
		GenericResponse<T> res = new GenericResponse<>();
		res.setMessage(message);
		return res;
	}

	/**
	 * Instantiates a new generic response.
	 *
	 * @param obj    .
	 * @param status {@link CommonParametersApp}
	 * @see CommonParametersApp
	 */
	public static <T> GenericResponse<T> of(T obj, CommonParametersApp status) {
		GenericResponse<T> res = new GenericResponse<>();
		res.setObject(obj);
		res.setStatus(status);
		return res;
	}

	/**
	 * Instantiates a new generic response.
	 *
	 * @param obj     .
	 * @param status  {@link CommonParametersApp}
	 * @param message .
	 * @see CommonParametersApp
	 */
	public static <T> GenericResponse<T> of(T obj, CommonParametersApp status, String message) {
		GenericResponse<T> res = new GenericResponse<>();
		res.setObject(obj);
		res.setStatus(status);
		res.setMessage(message);
		return res;
	}

	@Override
	public String toString() {
		// Prints raw fields: status stays null until getStatus is called, and technicalMessage and
		// messageSolution are left out.
		return "GenericResponse{" +
				"status=" + status +
				", message=" + message +
				", object=" + object +
				'}';
	}

	// ===================================================================
	//  CONSTRUCTORES
	// ===================================================================

	/**
	 * Constructor con parámetro usado por el GenericResponseFactory
	 */
	public GenericResponse(Boolean includeTechnicalMessage) {
		this.includeTechnicalMessage = includeTechnicalMessage;
	}

	/**
	 * Constructor por defecto; toma la configuración global de GenericResponseFactory
	 */
	public GenericResponse() {
		// Captures the static flag now. It is false until a GenericResponseFactory has been
		// constructed, and later changes do not reach this instance.
		this.includeTechnicalMessage = GenericResponseFactory.getGlobalIncludeTechnicalMessage();
	}

	/**
	 * Hidden unless the flag is TRUE, with null counting as false. A hidden value is logged at
	 * error level on every call, including during JSON serialization, and NON_NULL then drops the
	 * field.
	 */
	public String getTechnicalMessage() {
		LOG.debug("Technical message include: {}", this.includeTechnicalMessage);
		if (Boolean.TRUE.equals(this.includeTechnicalMessage)) {
			return technicalMessage;
		}
		if (this.technicalMessage != null) {
			LOG.error("Technical message: {}", this.technicalMessage);
		}
		return null;
	}
}
