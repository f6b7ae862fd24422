package br.com.zenmeren.mdfe.damdfe.modais;

import br.com.zenmeren.mdfe.damdfe.RDamdfeBean;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Implementations fill themselves from the modal XmlObject and return themselves; the road
 * implementations return null when the object has the wrong type.
 */
public interface RDamdfeModalBean {

    /**
     *
     * @return a interface retornando a instancia
     * @throws org.apache.xmlbeans.XmlException
     */
    RDamdfeModalBean preencherInformacoesDoModal(XmlObject modal) throws XmlException;

    /**
     * retorna o nome do subrelatorio com as informacoes do modal informado.
     */
    String getNomeSubRelatorio();

    /**
     * retorna o damdfe bean do qual este bean eh subrelatorio.
     */
    RDamdfeBean getDamdfeBean();

    /**
     * altera o damdfe bean do qual este bean eh subrelatorio
     */
    void setDamdfeBean(RDamdfeBean damdfeBean);

}
