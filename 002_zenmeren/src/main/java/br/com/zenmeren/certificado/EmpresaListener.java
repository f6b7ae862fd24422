package br.com.zenmeren.certificado;

import br.com.zenmeren.util.EmpresaEvent;

import java.util.EventListener;

/**
 * 
 * Interface para ser implementada por classes de controle de eventos da {@link EmpresaComCertificadoJob}.
 * 
 */
public interface EmpresaListener extends EventListener {

    /**
     * Metodo para processar os eventos recebidos. Esse metodo devera ser chamado sempre que um evento for disparado
     * pela {@link EmpresaComCertificadoJob}.
     * 
     * @param event Evento a ser processado
     */
    void fire(EmpresaEvent event);
}
