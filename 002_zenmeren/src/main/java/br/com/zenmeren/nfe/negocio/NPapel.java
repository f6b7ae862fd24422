package br.com.zenmeren.nfe.negocio;

import br.com.zenmeren.nfe.entidade.EPapel;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.utils.core.listagem.ValueListInfo;

public class NPapel extends ObjetoNegocio<EPapel> {

    private static final long serialVersionUID = -3423003928289567143L;
    protected static Logger log = Logger.getLogger(NPapel.class);

    /**
     *  Lista os papéis que correspondem ao filtro informado.
     *  
     *  @param  epapel            a entidade usada como filtro.
     *  @param  valueListInfo      informações da lista de valores do resultado.
     *  @return lista de papéis encontrados
     */
    public List<EPapel> listarPapeis(EPapel epapel, ValueListInfo valueListInfo) {
        List<EPapel> list = new ArrayList<EPapel>();
        list = this.getDaoService().listar(epapel, valueListInfo).getList();
        return list;
    }
    
    /**
     * A new EPapel carries no filter values, and the ValueListInfo is built on the "nome"
     * property.
     */
    public List<EPapel> listarPapeis() {
        return listarPapeis(new EPapel(), new ValueListInfo("nome"));
    }
}
