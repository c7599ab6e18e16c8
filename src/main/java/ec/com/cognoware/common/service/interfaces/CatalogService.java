/*
 * Generic catalog contract whose operations take a P parameter object, except the bulk
 * saveOrUpdateFromList, which takes I; results come back in GenericResponse as String messages or
 * T items.
 */
package ec.com.cognoware.common.service.interfaces;

import ec.com.cognoware.common.util.GenericResponse;

import java.util.List;

/**
 * CatalogService.
 */
public interface CatalogService<T, P, I> {

	GenericResponse<String> create(P dto);

	GenericResponse<String> update(P dto);

	GenericResponse<String> delete(P dto);

	GenericResponse<String> recover(P dto);

	GenericResponse<T> getById(P dto);

	GenericResponse<List<T>> list(P dto);

	GenericResponse<String> saveOrUpdateFromList(I dto);

	GenericResponse<List<T>> listEnabled(P dto);

    GenericResponse<T> getByCode(P dto);

}
