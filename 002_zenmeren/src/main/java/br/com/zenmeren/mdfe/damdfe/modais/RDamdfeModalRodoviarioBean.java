/*
 * Copies the road-transport part of an MDF-e document from an XmlBeans RodoDocument into plain
 * report objects for a DAMDFE subreport. preencherInformacoesDoModal casts the XmlObject, then
 * preencherModalRodo fills the vehicles, the drivers, the CIOT and the toll vouchers, in that
 * order. Each step appends to lists that are created on first use, so filling the same instance
 * twice adds the entries again. The quantity getters read through the parent RDamdfeBean, so
 * setDamdfeBean must be called before they are used.
 */
package br.com.zenmeren.mdfe.damdfe.modais;

import br.com.zenmeren.cte.dacte.Motorista;
import br.com.zenmeren.cte.dacte.ValePedagio;
import br.com.zenmeren.cte.dacte.Veiculo;
import br.com.zenmeren.mdfe.damdfe.RDamdfeBean;
import br.inf.portalfiscal.mdfe.RodoDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class RDamdfeModalRodoviarioBean implements RDamdfeModalBean {

    private static final Logger log = Logger.getLogger(RDamdfeModalRodoviarioBean.class);

    /**
     * Parent report bean; the q* getters read through it and dereference it directly.
     */
    private RDamdfeBean damdfeBean;
    /**
     * Parsed from the CIOT text of the XML; stays null when the element is absent.
     */
    private Long ciot;
    private List<Veiculo> veiculos;
    private List<Motorista> condutores;
    private List<ValePedagio> valePedagio;

    public Long getCiot() {
        return ciot;
    }

    public void setCiot(Long ciot) {
        this.ciot = ciot;
    }

    /**
     * Never returns null. A null field, including one set through setVeiculos(null), is replaced
     * by a new empty list, and the fill methods add through this getter.
     */
    public List<Veiculo> getVeiculos() {
        if (veiculos == null) {
            veiculos = new ArrayList<Veiculo>();
        }
        return veiculos;
    }

    public void setVeiculos(List<Veiculo> veiculos) {
        this.veiculos = veiculos;
    }

    public List<Motorista> getCondutores() {
        if (condutores == null) {
            condutores = new ArrayList<Motorista>();
        }
        return condutores;
    }

    public void setCondutores(List<Motorista> condutores) {
        this.condutores = condutores;
    }

    public List<ValePedagio> getValePedagio() {
        if (valePedagio == null) {
            valePedagio = new ArrayList<ValePedagio>();
        }
        return valePedagio;
    }

    public void setValePedagio(List<ValePedagio> valePedagio) {
        this.valePedagio = valePedagio;
    }

    private void preencherModalRodo(RodoDocument rodoDoc) {
        log.debug("Preenchimento das informacoes do modal rodoviario - inicio");
        RodoDocument.Rodo rodo = rodoDoc.getRodo();
        preencherModalRodoVeiculos(rodo);
        preencherModalRodoCondutores(rodo);
        // Long.valueOf throws NumberFormatException for non-numeric text, and that propagates out
        // of the fill.
        if (rodo.isSetCIOT()) {
            ciot = Long.valueOf(rodo.getCIOT());
        }
        if (rodo.getValePed() != null) {
            preencherModalRodoValePed(rodo);
        } else {
            log.debug("informacoes do vale pedagio nao serao preenchidas pois o campo esta ausente");
        }
        log.debug("Preenchimento das informacoes do modal rodoviario - fim");
    }

    private void preencherModalRodoVeiculos(RodoDocument.Rodo rodo) {
        // The tractor is always the first entry in veiculos, and trailers follow in XML order. Its
        // RNTRC comes from the owner (prop) when present, otherwise from the rodo-level RNTRC.
        Veiculo veicTracao = new Veiculo();
        if (rodo.getVeicTracao().getProp() != null) {
            veicTracao.setRntrc(rodo.getVeicTracao().getProp().getRNTRC());
        } else {
            veicTracao.setRntrc(rodo.getRNTRC());
        }
        veicTracao.setPlaca(rodo.getVeicTracao().getPlaca());
        getVeiculos().add(veicTracao);

        // A null array and an empty array both skip straight to the debug log.
        if (rodo.getVeicReboqueArray() != null && rodo.getVeicReboqueArray().length > 0) {
            List<RodoDocument.Rodo.VeicReboque> reboques = Arrays.asList(rodo.getVeicReboqueArray());
            for (RodoDocument.Rodo.VeicReboque reboque : reboques) {
                Veiculo veic = new Veiculo();
                // A trailer without an owner gets no RNTRC; unlike the tractor, there is no
                // rodo-level fallback.
                if (reboque.getProp() != null) {
                    veic.setRntrc(reboque.getProp().getRNTRC());
                }
                veic.setPlaca(reboque.getPlaca());
                getVeiculos().add(veic);
            }
        } else {
            log.debug("informacoes dos veiculos de reboque nao serao preenchidas pois o campo nao foi informado");
        }
    }

    private void preencherModalRodoCondutores(RodoDocument.Rodo rodo) {
        // Only the tractor's drivers are read, and only CPF and name are copied into each
        // Motorista.
        List<RodoDocument.Rodo.VeicTracao.Condutor> condutores = Arrays.asList(rodo.getVeicTracao().getCondutorArray());
        for (RodoDocument.Rodo.VeicTracao.Condutor condutor : condutores) {
            Motorista motora = new Motorista();
            motora.setCpf(condutor.getCPF());
            motora.setXNome(condutor.getXNome());
            getCondutores().add(motora);
        }
    }

    private void preencherModalRodoValePed(RodoDocument.Rodo rodo) {
        List<RodoDocument.Rodo.ValePed.Disp> pedagio = Arrays.asList(rodo.getValePed().getDispArray());
        for (RodoDocument.Rodo.ValePed.Disp disp : pedagio) {
            ValePedagio valePed = new ValePedagio();
            valePed.setCNPJForn(disp.getCNPJForn());
            // The payer CNPJ is optional, so it is copied only when present.
            if (disp.getCNPJPg() != null) {
                valePed.setCNPJPg(disp.getCNPJPg());
            }
            valePed.setnCompra(disp.getNCompra());
            getValePedagio().add(valePed);
        }
    }

    @Override
    public RDamdfeModalRodoviarioBean preencherInformacoesDoModal(XmlObject modal) throws XmlException {
        RodoDocument rodoDocument;
        try {
            rodoDocument = (RodoDocument) modal;
        } catch (ClassCastException e) {
            log.error(new StringBuilder("Falha ao realizar cast de XmlObject para RodoDocument. Conteudo do XML\n:").append(modal.xmlText()).toString(), e);
            return null;
        }
        preencherModalRodo(rodoDocument);
        return this;
    }

    @Override
    public String getNomeSubRelatorio() {
        return "";
    }

    @Override
    public RDamdfeBean getDamdfeBean() {
        return damdfeBean;
    }

    @Override
    public void setDamdfeBean(RDamdfeBean damdfeBean) {
        this.damdfeBean = damdfeBean;
    }

    /**
     * Each q* getter needs damdfeBean to be set first, otherwise it throws NullPointerException.
     */
    public int getqCTe() {
        return damdfeBean.getqCTe();
    }

    public int getqCT() {
        return damdfeBean.getqCT();
    }

    public int getqNFe() {
        return damdfeBean.getqNFe();
    }

    public int getqNF() {
        return damdfeBean.getqNF();
    }

    public Double getqCarga() {
        return damdfeBean.getqCarga();
    }
}
