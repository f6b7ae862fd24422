/*
 * Does the same fill as the older road-modal bean, but for the 3.00 schema, where the RNTRC, toll
 * vouchers and CIOT sit under an optional InfANTT group. preencherInformacoesDoModal casts the
 * XmlObject, then preencherModalRodo fills the vehicles, the drivers, the tolls and finally the
 * CIOT. Every list is created lazily and appended to, so a second fill duplicates the entries. The
 * quantity getters delegate to the parent RDamdfeBean, which must be set beforehand.
 */
package br.com.zenmeren.mdfe.damdfe.modais;

import br.com.zenmeren.cte.dacte.Motorista;
import br.com.zenmeren.cte.dacte.ValePedagio;
import br.com.zenmeren.cte.dacte.Veiculo;
import br.com.zenmeren.mdfe.damdfe.RDamdfeBean;
import br.inf.portalfiscal.mdfe3_00.RodoDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class RDamdfeModalRodoviarioBeanV3_00 implements RDamdfeModalBean {

    private static final Logger log = Logger.getLogger(RDamdfeModalRodoviarioBeanV3_00.class);

    private RDamdfeBean damdfeBean;
    /**
     * A String here because the schema allows several CIOT entries; they are all joined into this
     * one value. It stays null when InfANTT is absent.
     */
    private String ciot;
    private List<Veiculo> veiculos;
    private List<Motorista> condutores;
    private List<ValePedagio> valePedagio;

    public String getCiot() {
        return ciot;
    }

    public void setCiot(String ciot) {
        this.ciot = ciot;
    }

    /**
     * Never returns null, because a null field is replaced by a new empty list. The fill methods
     * add through this getter, so a list passed to setVeiculos receives the entries.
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
        // Both InfANTT and its ValePed must be present, since preencherModalRodoValePed
        // dereferences both without checking.
        if (rodo.getInfANTT() != null && rodo.getInfANTT().getValePed() != null) {
            preencherModalRodoValePed(rodo);
        } else {
            log.debug("informacoes do vale pedagio nao serao preenchidas pois o campo esta ausente");
        }
        // Runs last and leaves ciot untouched when there is no InfANTT.
        preencherModalRodoCiot(rodo);
        log.debug("Preenchimento das informacoes do modal rodoviario - fim");
    }

    private void preencherModalRodoVeiculos(RodoDocument.Rodo rodo) {
        Veiculo veicTracao = new Veiculo();
        // When the tractor has no owner, the RNTRC falls back to InfANTT. If InfANTT is also
        // absent, the tractor's RNTRC is left unset.
        if (rodo.getVeicTracao().getProp() != null) {
            veicTracao.setRntrc(rodo.getVeicTracao().getProp().getRNTRC());
        } else {
            RodoDocument.Rodo.InfANTT infANTT = rodo.getInfANTT();
            if (infANTT != null) {
                veicTracao.setRntrc(infANTT.getRNTRC());
            }
        }
        veicTracao.setPlaca(rodo.getVeicTracao().getPlaca());
        getVeiculos().add(veicTracao);

        // A null array and an empty array both skip to the debug log. Trailers are appended after
        // the tractor in XML order.
        if (rodo.getVeicReboqueArray() != null && rodo.getVeicReboqueArray().length > 0) {
            List<RodoDocument.Rodo.VeicReboque> reboques = Arrays.asList(rodo.getVeicReboqueArray());
            for (RodoDocument.Rodo.VeicReboque reboque : reboques) {
                Veiculo veic = new Veiculo();
                // A trailer without an owner gets no RNTRC; there is no InfANTT fallback for
                // trailers.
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
        // Only the tractor's drivers are read, with just CPF and name copied into each Motorista.
        List<RodoDocument.Rodo.VeicTracao.Condutor> condutores = Arrays.asList(rodo.getVeicTracao().getCondutorArray());
        for (RodoDocument.Rodo.VeicTracao.Condutor condutor : condutores) {
            Motorista motora = new Motorista();
            motora.setCpf(condutor.getCPF());
            motora.setXNome(condutor.getXNome());
            getCondutores().add(motora);
        }
    }

    private void preencherModalRodoValePed(RodoDocument.Rodo rodo) {
        List<RodoDocument.Rodo.InfANTT.ValePed.Disp> pedagio = Arrays.asList(rodo.getInfANTT().getValePed().getDispArray());
        for (RodoDocument.Rodo.InfANTT.ValePed.Disp disp : pedagio) {
            ValePedagio valePed = new ValePedagio();
            valePed.setCNPJForn(disp.getCNPJForn());
            // The payer CNPJ is optional and is copied only when present.
            if (disp.getCNPJPg() != null) {
                valePed.setCNPJPg(disp.getCNPJPg());
            }
            valePed.setnCompra(disp.getNCompra());
            getValePedagio().add(valePed);
        }
    }

    @Override
    public RDamdfeModalRodoviarioBeanV3_00 preencherInformacoesDoModal(XmlObject modal) throws XmlException {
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
     * Each q* getter dereferences damdfeBean and throws NullPointerException if setDamdfeBean has
     * not been called.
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

    /**
     * Preenche o ciot com os varios CIOT informados, separados por espaco.
     */
    private void preencherModalRodoCiot(final RodoDocument.Rodo rodo) {
        // Either early return keeps any earlier ciot value, which is null for a fresh bean.
        if (rodo.getInfANTT() == null) {
            return;
        }
        if (rodo.getInfANTT().getInfCIOTArray() == null) {
            return;
        }
        // Each CIOT value is followed by a space, so entries "X" and "Y" produce "X Y " with a
        // trailing space. The result replaces, rather than appends to, the previous ciot.
        StringBuilder ciots = new StringBuilder();
        for (final RodoDocument.Rodo.InfANTT.InfCIOT infCIOT : rodo.getInfANTT().getInfCIOTArray()) {
            ciots.append(infCIOT.getCIOT()).append(" ");
        }
        ciot = ciots.toString();
    }

}
